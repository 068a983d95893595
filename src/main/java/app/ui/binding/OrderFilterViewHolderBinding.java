/*
 * Binds order_filter_view_holder, a ConstraintLayout root, to four typed child fields. bind looks
 * them up in the order coverView, subtitleView, switchView, titleView and throws on the first one
 * absent; otherwise inflate or bind returns a ready binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrderFilterViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView titleView;

  private OrderFilterViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coverView, @NonNull TextView subtitleView, @NonNull SwitchCompat switchView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.subtitleView = subtitleView;
    this.switchView = switchView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached and added to parent only when attachToParent is true, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static OrderFilterViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_filter_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFilterViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break leaves id on the failed lookup. With coverView and subtitleView found but switchView
    // absent, the message names R.id.switchView.
    missingId: {
      id = R.id.coverView;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.switchView;
      // The cast to SwitchCompat happens on assignment, so a plain view with this id throws
      // ClassCastException rather than being reported as missing.
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting the root comes last, so a root that is not a ConstraintLayout fails only after all
      // four lookups pass.
      return new OrderFilterViewHolderBinding((ConstraintLayout) rootView, coverView, subtitleView,
          switchView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
