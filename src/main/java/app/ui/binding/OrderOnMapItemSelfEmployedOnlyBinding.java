/*
 * Binds a layout whose only named child is a price label inside a FrameLayout root. inflate
 * creates and optionally attaches the view, then bind finds the label and returns the binding. If
 * the label is absent, bind throws a NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrderOnMapItemSelfEmployedOnlyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView priceTextView;

  private OrderOnMapItemSelfEmployedOnlyBinding(FrameLayout rootView, TextView priceTextView) {
    this.rootView = rootView;
    this.priceTextView = priceTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static OrderOnMapItemSelfEmployedOnlyBinding bind(View rootView) {
    // Holds the id being looked up so the failure path after the block can name it; with a single
    // lookup it is always priceTextView there.
    int id;
    missingId: {
      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a FrameLayout.
      return new OrderOnMapItemSelfEmployedOnlyBinding((FrameLayout) rootView, priceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderOnMapItemSelfEmployedOnlyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_on_map_item_self_employed_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
