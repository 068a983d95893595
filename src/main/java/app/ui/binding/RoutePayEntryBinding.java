/*
 * Binds one pay entry row: an amount text, a plain View named colorView and a title text, all
 * under a LinearLayout. bind finds the three children by id in order and throws a
 * NullPointerException with the resource name of the first one missing. inflate creates the row
 * and hands it to bind.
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

public final class RoutePayEntryBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView amountView;

  /**
   * Typed as View, so any view class under R.id.colorView passes the lookup.
   */
  public final View colorView;

  public final TextView titleView;

  private RoutePayEntryBinding(LinearLayout root, TextView amountView, View colorView,
      TextView titleView) {
    this.root = root;
    this.amountView = amountView;
    this.colorView = colorView;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RoutePayEntryBinding bind(View view) {
    int id;
    // Each lookup overwrites id before it runs, so the value left at a break is the one that
    // failed; for example, a missing titleView gives a message naming R.id.titleView.
    missingId: {
      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(view, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(view, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      return new RoutePayEntryBinding((LinearLayout) view, amountView, colorView, titleView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RoutePayEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the return value as the row root;
    // inflate with true would return parent instead.
    View root = inflater.inflate(R.layout.route_composite_pay_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
