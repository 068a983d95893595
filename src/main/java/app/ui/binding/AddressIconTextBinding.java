/*
 * Gives typed access to a layout whose root view is itself an IconTextView. inflate builds the
 * view detached and then calls bind, which only null-checks and casts, so a root of another type
 * throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenberel.delivery.ui.orders.detail.IconTextView;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class AddressIconTextBinding implements ViewBinding {
    private final IconTextView rootView;

    private AddressIconTextBinding(IconTextView view) {
        this.rootView = view;
    }

    public static AddressIconTextBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new AddressIconTextBinding((IconTextView) view);
    }

    public static AddressIconTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without attaching; attachment
        // happens only in the explicit step below.
        View viewInflate = layoutInflater.inflate(R.layout.item_order_details_address_icon_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public IconTextView getRoot() {
        return this.rootView;
    }
}
