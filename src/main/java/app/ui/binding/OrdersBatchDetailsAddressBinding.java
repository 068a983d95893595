/*
 * Holds four TextViews of a LinearLayout root: buyout, order title, taking and time. Each creation
 * path ends in bind, which resolves the four ids in that order and stops at the first missing one
 * with a NullPointerException naming it. Otherwise it passes all four to the private constructor,
 * so an instance always has every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.orders_batch_details_address.
 */
public final class OrdersBatchDetailsAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyoutView;

  @NonNull
  public final TextView orderTitleView;

  @NonNull
  public final TextView takingView;

  @NonNull
  public final TextView timeView;

  /**
   * Private, keeping bind as the one place that creates instances after its checks.
   */
  private OrdersBatchDetailsAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView buyoutView, @NonNull TextView orderTitleView, @NonNull TextView takingView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.buyoutView = buyoutView;
    this.orderTitleView = orderTitleView;
    this.takingView = takingView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersBatchDetailsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates stand-alone with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersBatchDetailsAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's root, and parent, when given,
    // only supplies layout params. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.orders_batch_details_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersBatchDetailsAddressBinding bind(@NonNull View rootView) {
    int id;
    // The lookups share one id variable set just before each call, so after a break it holds
    // exactly the id that failed.
    missingId: {
      id = R.id.buyoutView;
      TextView buyoutView = ViewBindings.findChildViewById(rootView, id);
      if (buyoutView == null) {
        break missingId;
      }

      id = R.id.orderTitleView;
      TextView orderTitleView = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleView == null) {
        break missingId;
      }

      id = R.id.takingView;
      TextView takingView = ViewBindings.findChildViewById(rootView, id);
      if (takingView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new OrdersBatchDetailsAddressBinding((LinearLayout) rootView, buyoutView, orderTitleView, takingView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
