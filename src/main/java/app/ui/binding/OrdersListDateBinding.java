/*
 * Binds the date row of the orders list, whose whole layout is a single TextView. bind checks for
 * null, then stores that one view both as root and as dateView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * A view binding class for the {@code R.layout.orders_list_date_view_holder} layout file.
 */
public final class OrdersListDateBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * The same object as root, not a child found by ID.
   */
  @NonNull
  public final TextView dateView;

  private OrdersListDateBinding(@NonNull TextView root, @NonNull TextView dateView) {
    this.root = root;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static OrdersListDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.orders_list_date_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersListDateBinding bind(@NonNull View rootView) {
    // A null view would otherwise pass both casts unchanged, leaving both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView dateView = (TextView) rootView;

    return new OrdersListDateBinding((TextView) rootView, dateView);
  }
}
