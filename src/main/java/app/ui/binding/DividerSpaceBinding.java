/*
 * Wraps the orders_batch_details_space_view_holder layout, a FrameLayout root that holds one
 * required child exposed as dividerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class DividerSpaceBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  public final View dividerView;

  private DividerSpaceBinding(FrameLayout rootView, View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DividerSpaceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.orders_batch_details_space_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DividerSpaceBinding bind(View rootView) {
    // If the divider is missing, bind throws a NullPointerException naming its resource instead of
    // returning a holder with a null field.
    View dividerView = ViewBindings.findChildViewById(rootView, R.id.dividerView);
    if (dividerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.dividerView)));
    }
    return new DividerSpaceBinding((FrameLayout) rootView, dividerView);
  }
}
