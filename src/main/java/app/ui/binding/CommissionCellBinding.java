/*
 * Binds the commission-cell layout, whose root is itself a TextView. There are no child views to
 * look up; bind only checks for null and casts.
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
 * A view binding class for the {@code R.layout.order_information_item_comission_cell} layout file.
 */
public final class CommissionCellBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private CommissionCellBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static CommissionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_information_item_comission_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommissionCellBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast unchanged and be stored as a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view of any type other than TextView throws ClassCastException here.
    return new CommissionCellBinding((TextView) rootView);
  }
}
