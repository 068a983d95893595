/*
 * Binds the order_popup_address_view_holder layout, a ConstraintLayout root with three text views,
 * a MetroTextView and a Barrier. bind tries the five ids one after another and stops at the first
 * that is absent, so a layout missing several of them reports only the earliest in this order.
 * inflate is the usual entry point and feeds its freshly inflated root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.orders.MetroTextView;

import my.delivery.R;

public final class OrderPopupAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressTitle;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final MetroTextView metroTitle;

  @NonNull
  public final AppCompatTextView pointIndex;

  @NonNull
  public final Barrier titleBarrier;

  private OrderPopupAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressTitle, @NonNull AppCompatTextView distance,
      @NonNull MetroTextView metroTitle, @NonNull AppCompatTextView pointIndex,
      @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.distance = distance;
    this.metroTitle = metroTitle;
    this.pointIndex = pointIndex;
    this.titleBarrier = titleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPopupAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_popup_address_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPopupAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the View suffix of their ids: addressTitle comes from addressTitleView,
      // distance from distanceView and metroTitle from metroTitleView, and an error message shows
      // the id's resource name, not the field name.
      id = R.id.addressTitleView;
      AppCompatTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.distanceView;
      AppCompatTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.metroTitleView;
      // The generic lookup result is cast to MetroTextView on assignment, so a view with this id
      // of another type throws ClassCastException rather than taking the missing-id path.
      MetroTextView metroTitle = ViewBindings.findChildViewById(rootView, id);
      if (metroTitle == null) {
        break missingId;
      }

      id = R.id.pointIndex;
      AppCompatTextView pointIndex = ViewBindings.findChildViewById(rootView, id);
      if (pointIndex == null) {
        break missingId;
      }

      // A Barrier is a helper object placed in the layout's view tree, so it is found by id like
      // the visible children and must exist for bind to succeed.
      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      return new OrderPopupAddressBinding((ConstraintLayout) rootView, addressTitle, distance,
          metroTitle, pointIndex, titleBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
