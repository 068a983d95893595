/*
 * Wraps the order address item layout, whose root is itself a ContactView, so the binding holds
 * just that root and does no child lookups. inflate builds the view and passes it to bind, which
 * only rejects null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenberel.delivery.ui.orders.detail.ContactView;

import my.delivery.R;

public final class OrderAddressItemBinding implements ViewBinding {
  @NonNull
  private final ContactView rootView;

  private OrderAddressItemBinding(@NonNull ContactView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContactView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_address_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAddressItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ContactView.
    return new OrderAddressItemBinding((ContactView) rootView);
  }
}
