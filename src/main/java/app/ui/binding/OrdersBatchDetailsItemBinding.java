/*
 * Wraps a layout whose root is itself a DetailItemView. No child lookups are made, so bind only
 * checks for null and casts. The same object is returned by getRoot and held in detailItemView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

import ru.mibetec.base.formatter.templates.DetailItemView;

public final class OrdersBatchDetailsItemBinding implements ViewBinding {
  @NonNull
  private final DetailItemView rootView;

  @NonNull
  public final DetailItemView detailItemView;

  private OrdersBatchDetailsItemBinding(@NonNull DetailItemView rootView,
      @NonNull DetailItemView detailItemView) {
    this.rootView = rootView;
    this.detailItemView = detailItemView;
  }

  @Override
  @NonNull
  public DetailItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersBatchDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the DetailItemView root instead of the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.orders_batch_details_details_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersBatchDetailsItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and yield a holder with null fields, so a null root is
    // rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so detailItemView and rootView are the same object; a root of
    // another type throws ClassCastException.
    DetailItemView detailItemView = (DetailItemView) rootView;

    return new OrdersBatchDetailsItemBinding((DetailItemView) rootView, detailItemView);
  }
}
