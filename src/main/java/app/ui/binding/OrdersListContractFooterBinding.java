/*
 * Wraps the orders list contract footer layout, which has no child views to look up, so the
 * binding only holds the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * A view binding of the {@link R.layout#orders_list_contract_footer_view_holder}
 * file.
 */
public final class OrdersListContractFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private OrdersListContractFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersListContractFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, not in the inflater; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.orders_list_contract_footer_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersListContractFooterBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this explicit check turns a null argument into
    // a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OrdersListContractFooterBinding(rootView);
  }
}
