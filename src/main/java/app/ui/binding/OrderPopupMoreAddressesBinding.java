/*
 * Binds a FrameLayout row that must contain an AppCompatImageView with the iconView ID. inflate
 * creates it detached, attaches it only when asked, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrderPopupMoreAddressesBinding implements ViewBinding {
    public final AppCompatImageView iconView;
    private final FrameLayout rootView;

    private OrderPopupMoreAddressesBinding(FrameLayout frameLayout, AppCompatImageView appCompatImageView) {
        this.rootView = frameLayout;
        this.iconView = appCompatImageView;
    }

    public static OrderPopupMoreAddressesBinding bind(View view) {
        // With one child there is no id variable to track, so both the lookup and the error
        // message use R.id.iconView directly.
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.iconView);
        if (appCompatImageView != null) {
            // The root cast comes after the lookup succeeds, so a missing icon is reported before
            // a non-FrameLayout root would throw ClassCastException.
            return new OrderPopupMoreAddressesBinding((FrameLayout) view, appCompatImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iconView)));
    }

    public static OrderPopupMoreAddressesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.order_popup_more_addresses_view_holder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
