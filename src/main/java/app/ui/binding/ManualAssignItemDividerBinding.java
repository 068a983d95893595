/*
 * Binds the manual-assignment divider layout, whose single root view has no children to look up,
 * so bind only null-checks the root and wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class ManualAssignItemDividerBinding implements ViewBinding {
    private final View rootView;

    private ManualAssignItemDividerBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ManualAssignItemDividerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with parent only for layout params; addView attaches it afterwards when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.manual_assign_item_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManualAssignItemDividerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any View is accepted as the root, so unlike the typed bindings this step cannot throw
        // ClassCastException.
        return new ManualAssignItemDividerBinding((View) rootView);
    }
}
