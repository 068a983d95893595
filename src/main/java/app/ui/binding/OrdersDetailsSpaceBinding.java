/*
 * Wraps the root of orders_details_space_view_holder, typed only as View, and binds no child
 * views. inflate builds the layout, and bind null-checks and stores the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * Binding for
 * {@link R.layout#orders_details_space_view_holder orders_details_space_view_holder.xml}
 */
public final class OrdersDetailsSpaceBinding implements ViewBinding {
  private final View rootView;

  private OrdersDetailsSpaceBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OrdersDetailsSpaceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.orders_details_space_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrdersDetailsSpaceBinding bind(View rootView) {
    // This is the only check. Any non-null View is accepted, because the root field is a plain
    // View and no cast can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OrdersDetailsSpaceBinding(rootView);
  }
}
