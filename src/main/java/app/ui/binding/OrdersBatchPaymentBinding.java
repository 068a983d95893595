/*
 * Binds the payment row of the orders batch details list: a ConstraintLayout root holding a title
 * and an earnings value TextView. bind finds both before building the binding, and inflate creates
 * the row first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrdersBatchPaymentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView earningsValueView;

    public final TextView titleView;

    private OrdersBatchPaymentBinding(ConstraintLayout rootView,
            TextView earningsValueView, TextView titleView) {
        this.rootView = rootView;
        this.earningsValueView = earningsValueView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OrdersBatchPaymentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added with addView only when attachToParent is true, in which
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.orders_batch_details_payment_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrdersBatchPaymentBinding bind(View rootView) {
        // earningsValueView is looked up before titleView. If both are absent, only
        // R.id.earningsValueView appears in the message, because id is reassigned just before each
        // lookup.
        int id = R.id.earningsValueView;
        TextView earningsValueView = ViewBindings.findChildViewById(rootView, R.id.earningsValueView);
        if (earningsValueView != null) {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
            if (titleView != null) {
                // The root must be a ConstraintLayout or this cast throws ClassCastException.
                return new OrdersBatchPaymentBinding((ConstraintLayout) rootView, earningsValueView,
                        titleView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
