/*
 * Binds four TextViews that order_list_subway_address_view places directly into a parent supplied
 * by the caller. inflateInto attaches the inflated children to that parent and then binds against
 * the parent itself, so rootView is the parent rather than a view created here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrderListSubwayAddressBinding implements ViewBinding {
  /**
   * Plain View type because bind accepts whatever root it is given, with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView distanceView;

  @NonNull
  public final TextView indexView;

  @NonNull
  public final TextView nameView;

  private OrderListSubwayAddressBinding(@NonNull View rootView, @NonNull TextView addressView,
      @NonNull TextView distanceView, @NonNull TextView indexView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.distanceView = distanceView;
    this.indexView = indexView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListSubwayAddressBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: the children are added to it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the children to parent; calling inflateInto twice on one
    // parent adds a second set of children.
    inflater.inflate(R.layout.order_list_subway_address_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListSubwayAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // First missing view wins: with indexView and nameView both absent, the block exits holding
    // R.id.indexView, so indexView is the one reported.
    missingId: {
      id = R.id.addressView;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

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

      // No cast, so any View root is accepted once all four children are found.
      return new OrderListSubwayAddressBinding(rootView, addressView, distanceView, indexView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
