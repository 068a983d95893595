/*
 * Binds the order_on_map_item_individual_entrepreneur_only layout, a FrameLayout root with one
 * price TextView, to typed fields. inflate creates the view detached, attaches it only if
 * attachToParent is true, and passes it to bind, which requires priceTextView and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the {@link R.layout#order_on_map_item_individual_entrepreneur_only}
 * view.
 */
public final class OrderOnMapItemIndividualEntrepreneurOnlyBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final FrameLayout root;

    /**
     * A view bound to the {@code priceTextView} id.
     */
    public final TextView priceTextView;

    private OrderOnMapItemIndividualEntrepreneurOnlyBinding(FrameLayout root,
                                                            TextView priceTextView) {
        this.root = root;
        this.priceTextView = priceTextView;
    }

    public static OrderOnMapItemIndividualEntrepreneurOnlyBinding bind(View root) {
        int id;
        missingId:
        {
            // With one lookup, a null result breaks out of the labeled block while id is
            // R.id.priceTextView, so the exception names that view.
            id = R.id.priceTextView;
            android.widget.TextView priceTextView = ViewBindings.findChildViewById(root, id);
            if (priceTextView != null) {
                // Casting root to FrameLayout throws ClassCastException if bind is handed a view
                // of another type.
                return new OrderOnMapItemIndividualEntrepreneurOnlyBinding((android.widget.FrameLayout) root, priceTextView);
            }
            break missingId;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static OrderOnMapItemIndividualEntrepreneurOnlyBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent only for layout params; attaching is left to the
        // explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.order_on_map_item_individual_entrepreneur_only,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
