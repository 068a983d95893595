package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * The root is typed as plain View because it is the parent passed to inflate, not a view created
 * here.
 */
public final class OrderListRegularAddressBinding implements ViewBinding {
  private final View rootView;

  public final TextView distanceView;

  public final TextView indexView;

  public final TextView nameView;

  private OrderListRegularAddressBinding(View rootView, TextView distanceView, TextView indexView,
      TextView nameView) {
    this.rootView = rootView;
    this.distanceView = distanceView;
    this.indexView = indexView;
    this.nameView = nameView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified parent {@link ViewGroup}.
   *
   * @param parent The parent to inflate into.
   * @return A new OrderListRegularAddressBinding bound to the parent.
   * @throws NullPointerException if parent is null.
   */
  public static OrderListRegularAddressBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejected up front because the views are inflated straight into parent and bound through it.
    // Without a parent there would be nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent when parent is non-null. Its
    // return value is not kept.
    inflater.inflate(R.layout.order_list_regular_address_view, parent);
    // The binding's root is parent itself. Lookups search all of parent's children, so views with
    // these IDs already in parent can be found instead of the new ones.
    return bind(parent);
  }

  public static OrderListRegularAddressBinding bind(View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.distanceView;
      TextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.indexView;
      TextView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new OrderListRegularAddressBinding(rootView, distanceView, indexView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
