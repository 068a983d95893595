/*
 * Binds one route point row under a ConstraintLayout root: eight children, namely a color marker,
 * address, order id, payment and time texts, a status icon, an arrow and a top delimiter. inflate
 * makes the row without attaching, adds it to the parent only on request and calls bind. bind
 * checks the children in order and returns a binding only when all of them exist, otherwise
 * throwing with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding of the {@link R.layout#route_point_view_holder}
 * file.
 */
public final class RoutePointViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressColorView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView deliveryStatusIcon;

  @NonNull
  public final TextView orderIdView;

  @NonNull
  public final TextView payView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final View topDelimiter;

  private RoutePointViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressColorView, @NonNull TextView addressView, @NonNull ImageView arrowView,
      @NonNull ImageView deliveryStatusIcon, @NonNull TextView orderIdView,
      @NonNull TextView payView, @NonNull TextView timeView, @NonNull View topDelimiter) {
    this.rootView = rootView;
    this.addressColorView = addressColorView;
    this.addressView = addressView;
    this.arrowView = arrowView;
    this.deliveryStatusIcon = deliveryStatusIcon;
    this.orderIdView = orderIdView;
    this.payView = payView;
    this.timeView = timeView;
    this.topDelimiter = topDelimiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePointViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView below, so with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.route_point_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePointViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated ahead of each lookup so that a failed check leaves it naming the absent
      // view.
      id = R.id.addressColorView;
      // addressColorView and topDelimiter are typed as plain View, so only View methods are
      // reachable on them without a cast.
      View addressColorView = ViewBindings.findChildViewById(rootView, id);
      if (addressColorView == null) {
        break missingId;
      }

      id = R.id.addressView;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.deliveryStatusIcon;
      ImageView deliveryStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatusIcon == null) {
        break missingId;
      }

      id = R.id.orderIdView;
      TextView orderIdView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdView == null) {
        break missingId;
      }

      id = R.id.payView;
      TextView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The id is spelled topDelimeter while the field is topDelimiter; a missing view is reported
      // under the id's spelling, so search the layout for that.
      id = R.id.topDelimeter;
      View topDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (topDelimiter == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new RoutePointViewHolderBinding((ConstraintLayout) rootView, addressColorView,
          addressView, arrowView, deliveryStatusIcon, orderIdView, payView, timeView,
          topDelimiter);
    }
    // getResourceName gives the id's full name; for example, a failure at the last check yields a
    // message ending in the topDelimeter entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
