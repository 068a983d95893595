/*
 * Holds typed references to the nineteen required views of orders_list_order_view_holder under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind. bind looks up each
 * child by id in alphabetical field order and builds the binding only when every lookup succeeds.
 * The first missing view ends the search and is reported by resource name in a
 * NullPointerException. mainInfoContainer is a ConstraintLayout found among the root's
 * descendants, so it is never the same view as rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import my.delivery.R;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class OrderViewHolderBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout, distinct from mainInfoContainer; bind casts the root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressesContainer;

  @NonNull
  public final View bottomPaddingView;

  @NonNull
  public final TextView buyoutView;

  /**
   * Typed as LinkableTextView, so the view with this id must be of that class; a plain TextView
   * there fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final LinkableTextView denyReasonView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final View dimView;

  @NonNull
  public final FrameLayout earningsContainer;

  @NonNull
  public final TextView earningsView;

  @NonNull
  public final FlexboxLayout flex;

  @NonNull
  public final TextView holdingView;

  @NonNull
  public final TextView houseToHouseView;

  /**
   * A nested ConstraintLayout matched among the root's descendants, never the root itself.
   */
  @NonNull
  public final ConstraintLayout mainInfoContainer;

  @NonNull
  public final TextView motoboxView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView orderIdView;

  @NonNull
  public final CheckBox selectedCheckbox;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ImageView transportTypeIconView;

  /**
   * Only bind calls this, once each argument has passed its null check.
   */
  private OrderViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressesContainer, @NonNull View bottomPaddingView,
      @NonNull TextView buyoutView, @NonNull LinkableTextView denyReasonView,
      @NonNull LinearLayout detailsContainer, @NonNull View dimView,
      @NonNull FrameLayout earningsContainer, @NonNull TextView earningsView,
      @NonNull FlexboxLayout flex, @NonNull TextView holdingView,
      @NonNull TextView houseToHouseView, @NonNull ConstraintLayout mainInfoContainer,
      @NonNull TextView motoboxView, @NonNull TextView noteView, @NonNull TextView orderIdView,
      @NonNull CheckBox selectedCheckbox, @NonNull TextView summaryView,
      @NonNull TextView timeView, @NonNull ImageView transportTypeIconView) {
    this.rootView = rootView;
    this.addressesContainer = addressesContainer;
    this.bottomPaddingView = bottomPaddingView;
    this.buyoutView = buyoutView;
    this.denyReasonView = denyReasonView;
    this.detailsContainer = detailsContainer;
    this.dimView = dimView;
    this.earningsContainer = earningsContainer;
    this.earningsView = earningsView;
    this.flex = flex;
    this.holdingView = holdingView;
    this.houseToHouseView = houseToHouseView;
    this.mainInfoContainer = mainInfoContainer;
    this.motoboxView = motoboxView;
    this.noteView = noteView;
    this.orderIdView = orderIdView;
    this.selectedCheckbox = selectedCheckbox;
    this.summaryView = summaryView;
    this.timeView = timeView;
    this.transportTypeIconView = transportTypeIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the row's root, not the parent; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.orders_list_order_view_holder, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Nineteen checks run in alphabetical order. For example, if flex and timeView were both
    // absent, id holds R.id.flex when the block exits, so flex is the view named.
    missingId: {
      id = R.id.addressesContainer;
      // findChildViewById searches below rootView only and returns null when nothing matches; each
      // check relies on that null.
      LinearLayout addressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressesContainer == null) {
        break missingId;
      }

      id = R.id.bottomPaddingView;
      View bottomPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingView == null) {
        break missingId;
      }

      id = R.id.buyoutView;
      TextView buyoutView = ViewBindings.findChildViewById(rootView, id);
      if (buyoutView == null) {
        break missingId;
      }

      id = R.id.denyReasonView;
      LinkableTextView denyReasonView = ViewBindings.findChildViewById(rootView, id);
      if (denyReasonView == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.dimView;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.earningsContainer;
      FrameLayout earningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (earningsContainer == null) {
        break missingId;
      }

      id = R.id.earningsView;
      TextView earningsView = ViewBindings.findChildViewById(rootView, id);
      if (earningsView == null) {
        break missingId;
      }

      id = R.id.flex;
      FlexboxLayout flex = ViewBindings.findChildViewById(rootView, id);
      if (flex == null) {
        break missingId;
      }

      id = R.id.holdingView;
      TextView holdingView = ViewBindings.findChildViewById(rootView, id);
      if (holdingView == null) {
        break missingId;
      }

      id = R.id.houseToHouseView;
      TextView houseToHouseView = ViewBindings.findChildViewById(rootView, id);
      if (houseToHouseView == null) {
        break missingId;
      }

      id = R.id.mainInfoContainer;
      ConstraintLayout mainInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoContainer == null) {
        break missingId;
      }

      id = R.id.motoboxView;
      TextView motoboxView = ViewBindings.findChildViewById(rootView, id);
      if (motoboxView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.orderIdView;
      TextView orderIdView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdView == null) {
        break missingId;
      }

      id = R.id.selectedCheckbox;
      CheckBox selectedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckbox == null) {
        break missingId;
      }

      id = R.id.summaryView;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.transportTypeIconView;
      ImageView transportTypeIconView = ViewBindings.findChildViewById(rootView, id);
      if (transportTypeIconView == null) {
        break missingId;
      }

      // Reached only when all nineteen views are present; the cast throws ClassCastException if
      // the row root is not a ConstraintLayout.
      return new OrderViewHolderBinding((ConstraintLayout) rootView, addressesContainer,
          bottomPaddingView, buyoutView, denyReasonView, detailsContainer, dimView,
          earningsContainer, earningsView, flex, holdingView, houseToHouseView, mainInfoContainer,
          motoboxView, noteView, orderIdView, selectedCheckbox, summaryView, timeView,
          transportTypeIconView);
    }
    // Turns the id left by the exited block into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
