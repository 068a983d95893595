/*
 * Binds the navigator_view_holder layout, a RelativeLayout with a checkmark ImageView, an icon
 * ImageView and a name TextView, to typed fields. Both inflate overloads end in bind, which looks
 * up the three children in order and throws, naming the first one absent. The single-argument
 * inflate suits callers with no parent at hand, since it passes null and never attaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the {@link R.layout#navigator_view_holder}
 * view.
 */
public final class NavigatorViewHolderBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final RelativeLayout root;

    /**
     * A view bound to the {@code checkmark} id.
     */
    public final ImageView checkmark;
    /**
     * A view bound to the {@code iconImageView} id.
     */
    public final ImageView iconImageView;
    /**
     * A view bound to the {@code nameTextView} id.
     */
    public final TextView nameTextView;

    private NavigatorViewHolderBinding(RelativeLayout root,
                                       ImageView checkmark,
                                       ImageView iconImageView,
                                       TextView nameTextView) {
        this.root = root;
        this.checkmark = checkmark;
        this.iconImageView = iconImageView;
        this.nameTextView = nameTextView;
    }

    public static NavigatorViewHolderBinding bind(View root) {
        int id;
        missingId:
        {
            // Lookups run checkmark, iconImageView, nameTextView; id tracks the current one, so a
            // failure reports exactly that view and later ones are not searched.
            id = R.id.checkmark;
            android.widget.ImageView checkmark = ViewBindings.findChildViewById(root, id);
            if (checkmark != null) {
                id = R.id.iconImageView;
                android.widget.ImageView iconImageView = ViewBindings.findChildViewById(root, id);
                if (iconImageView != null) {
                    id = R.id.nameTextView;
                    android.widget.TextView nameTextView = ViewBindings.findChildViewById(root, id);
                    if (nameTextView != null) {
                        return new NavigatorViewHolderBinding((android.widget.RelativeLayout) root, checkmark, iconImageView, nameTextView);
                    }
                }
            }
            break missingId;
        }
        String resourceName = root.getResources().getResourceName(id);
        // Thrown as NullPointerException even though the cause is a layout lacking a view, not a
        // null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static NavigatorViewHolderBinding inflate(LayoutInflater inflater) {
        // With parent null and attachToParent false, the view is inflated without parent layout
        // params and left detached; the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    public static NavigatorViewHolderBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.navigator_view_holder, parent, false);
        // A true attachToParent with a null parent would fail at addView, so the two arguments go
        // together.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
