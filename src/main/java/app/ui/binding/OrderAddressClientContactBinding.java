/*
 * Binds a layout whose root is itself a ContactView and has no child views to find. bind only
 * rejects null and casts the view; inflate creates the layout and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenberel.delivery.ui.orders.detail.ContactView;

import java.util.Objects;

import my.delivery.R;

public final class OrderAddressClientContactBinding implements ViewBinding {
  private final ContactView root;

  private OrderAddressClientContactBinding(ContactView root) {
    this.root = root;
  }

  @Override
  public ContactView getRoot() {
    return root;
  }

  public static OrderAddressClientContactBinding bind(View view) {
    // A null view throws NullPointerException with the message "rootView" before the cast; a root
    // that is not a ContactView throws ClassCastException.
    Objects.requireNonNull(view, "rootView");
    return new OrderAddressClientContactBinding((ContactView) view);
  }

  public static OrderAddressClientContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_address_client_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
