/*
 * Inflates a layout whose root is a DetailItemView and exposes that view as both root and
 * detailItem, attaching it to parent when attachToParent is true.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

import ru.mibetec.base.formatter.templates.DetailItemView;

public final class OrderDetailViewHolderBinding implements ViewBinding {
  @NonNull
  private final DetailItemView rootView;

  @NonNull
  public final DetailItemView detailItem;

  private OrderDetailViewHolderBinding(@NonNull DetailItemView rootView,
      @NonNull DetailItemView detailItem) {
    this.rootView = rootView;
    this.detailItem = detailItem;
  }

  @Override
  @NonNull
  public DetailItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating detached with parent lets the root take layout parameters from parent while the
    // binding keeps the inflated view as its root.
    View root = inflater.inflate(R.layout.order_detail_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailViewHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; the binding is just the root cast to DetailItemView, which throws
    // ClassCastException for another view type.
    DetailItemView detailItem = (DetailItemView) rootView;

    return new OrderDetailViewHolderBinding((DetailItemView) rootView, detailItem);
  }
}
