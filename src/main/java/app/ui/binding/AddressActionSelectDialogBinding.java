/*
 * Wraps a dialog layout whose LinearLayout root holds a RecyclerView and a title TextView. inflate
 * builds the hierarchy and hands it to bind, and bind returns a binding only when both children
 * are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class AddressActionSelectDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    private AddressActionSelectDialogBinding(LinearLayout rootView,
            RecyclerView recyclerView, TextView titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddressActionSelectDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets parent supply layout params without
        // attaching the view; addView then attaches it when asked, and that call throws if parent
        // is null.
        View root = inflater.inflate(R.layout.address_action_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddressActionSelectDialogBinding bind(View rootView) {
        // id is reassigned just before each lookup, so the exception below names the first missing
        // child; with the list present but the title absent it reports R.id.titleTextView, not an
        // ID named after the titleView field.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.titleTextView;
            TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
            if (titleView != null) {
                // The root must be a LinearLayout or this cast throws ClassCastException, not the
                // missing-view exception.
                return new AddressActionSelectDialogBinding((LinearLayout) rootView, recyclerView,
                        titleView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
