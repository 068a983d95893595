/*
 * Binds one address point row of an orders batch: an address text and an index text inside a
 * linear layout root. inflate creates the row detached, optionally adds it to parent, and passes
 * it to bind. bind resolves both texts by id and, if either is missing, throws, naming the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the view `orders_batch_details_address_point_view_holder.xml`.
 */
public final class OrdersBatchAddressPointBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView address;

  public final TextView index;

  private OrdersBatchAddressPointBinding(LinearLayout root, TextView address,
      TextView index) {
    this.root = root;
    this.address = address;
    this.index = index;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static OrdersBatchAddressPointBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent for layout parameters; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.orders_batch_details_address_point_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrdersBatchAddressPointBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // addressView is looked up before indexView, so it is the one reported if both are absent.
      id = R.id.addressView;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.indexView;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      return new OrdersBatchAddressPointBinding((LinearLayout) rootView, address, index);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
