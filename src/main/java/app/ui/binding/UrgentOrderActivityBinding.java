/*
 * Binds the urgent_order_activity layout, a FrameLayout root holding an OrderPopupView, to typed
 * fields, and exposes the root both through getRoot and as the public layout field. Both inflate
 * overloads end in bind, which requires orderPopupView before casting the root. The one-argument
 * inflate passes a null parent and never attaches, leaving the caller to place the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.order_popup.view.OrderPopupView;

import my.delivery.R;

/**
 * A view binding for the {@link R.layout#urgent_order_activity}
 * view.
 */
public final class UrgentOrderActivityBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final FrameLayout root;

    /**
     * A view bound to the {@code orderPopupView} id.
     */
    public final OrderPopupView orderPopupView;
    /**
     * The root layout itself.
     */
    public final FrameLayout layout;

    private UrgentOrderActivityBinding(FrameLayout root,
                                       OrderPopupView orderPopupView,
                                       FrameLayout layout) {
        this.root = root;
        this.orderPopupView = orderPopupView;
        this.layout = layout;
    }

    public static UrgentOrderActivityBinding bind(View root) {
        int id;
        missingId:
        {
            // The single required lookup; if it returns null, the break below leaves id as
            // R.id.orderPopupView for the error message.
            id = R.id.orderPopupView;
            com.zenberel.delivery.ui.order_popup.view.OrderPopupView orderPopupView = ViewBindings.findChildViewById(root, id);
            if (orderPopupView != null) {
                // The root itself is exposed as layout, so layout and the value from getRoot are
                // the same FrameLayout; a root of another type throws ClassCastException.
                android.widget.FrameLayout layout = (android.widget.FrameLayout) root;
                return new UrgentOrderActivityBinding((android.widget.FrameLayout) root, orderPopupView, layout);
            }
            break missingId;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static UrgentOrderActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the view gets no parent layout params and stays unattached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    public static UrgentOrderActivityBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.urgent_order_activity, parent, false);
        // Only with attachToParent true is addView called, and then parent must be non-null.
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
