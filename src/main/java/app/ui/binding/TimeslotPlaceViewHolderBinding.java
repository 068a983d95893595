/*
 * Binds the timeslot_place_view_holder layout, a LinearLayout root with a colour ImageView and a
 * name TextView. The contentLayout field is not a separate child but the root itself, so
 * contentLayout and getRoot return the same object. inflate creates the tree and passes it to
 * bind, which requires both children and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TimeslotPlaceViewHolderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView colorView;

    /**
     * This is the same object as rootView. bind sets it from a cast of the root, not from an ID
     * lookup.
     */
    public final LinearLayout contentLayout;

    public final TextView nameView;

    private TimeslotPlaceViewHolderBinding(LinearLayout rootView,
        ImageView colorView, LinearLayout contentLayout,
        TextView nameView) {
        this.rootView = rootView;
        this.colorView = colorView;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimeslotPlaceViewHolderBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.timeslot_place_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimeslotPlaceViewHolderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.colorView;
            ImageView colorView = ViewBindings.findChildViewById(rootView, id);
            if (colorView == null) {
                break missingId;
            }

            // The root layout itself doubles as the content layout
            LinearLayout contentLayout = (LinearLayout) rootView;

            // No lookup is made for contentLayout, because the child search skips the root. The
            // cast above throws ClassCastException if the root is not a LinearLayout, and it does
            // so before nameView is checked.
            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            return new TimeslotPlaceViewHolderBinding((LinearLayout) rootView, colorView,
                contentLayout, nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
