/*
 * Gives typed access to the views of the order details transactions layout. Either inflate
 * overload inflates the layout and passes its root to bind. bind finds the invoice download
 * button, notice text, progress bar and scroller by id, and throws if any is absent. The
 * constructor only stores what bind found.
 */
package com.zenberel.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.order_details_transactions_fragment.
 */
public final class OrderDetailsTransactionsFragmentBinding implements ViewBinding {
  /**
   * FrameLayout root. bind's cast fails with ClassCastException if the bound view is any other
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button downloadInvoiceButton;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scroller;

  private OrderDetailsTransactionsFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button downloadInvoiceButton, @NonNull TextView notice, @NonNull ProgressBar progress, @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.downloadInvoiceButton = downloadInvoiceButton;
    this.notice = notice;
    this.progress = progress;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsTransactionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsTransactionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even with a parent. The parent only supplies layout params here, and
    // the view is added by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.order_details_transactions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsTransactionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found. Lookups stop at the first failure.
    missingId: {
      id = R.id.downloadInvoiceButton;
      Button downloadInvoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadInvoiceButton == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      return new OrderDetailsTransactionsFragmentBinding((FrameLayout) rootView, downloadInvoiceButton, notice, progress, scroller);
    }
    // Reached only after a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
