/*
 * Binds the registration_file_field_fragment layout: a LinearLayout root with an ImageButton and
 * two TextViews for hint and title. inflate creates the tree and passes its root to bind. bind
 * looks up the three children in a fixed order and returns the binding only when all are found;
 * otherwise it throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegistrationFileFieldFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton button;

    public final TextView hint;

    public final TextView title;

    private RegistrationFileFieldFragmentBinding(LinearLayout rootView,
        ImageButton button, TextView hint, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.hint = hint;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RegistrationFileFieldFragmentBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only shapes the root's layout params here. Whether the root
        // joins the parent depends solely on attachToParent below.
        View root = inflater.inflate(R.layout.registration_file_field_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RegistrationFileFieldFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            // The search covers the root's descendants but not the root itself. It returns null
            // when rootView is not a ViewGroup, which leads to the missing-ID exception.
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RegistrationFileFieldFragmentBinding((LinearLayout) rootView, button, hint,
                title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
