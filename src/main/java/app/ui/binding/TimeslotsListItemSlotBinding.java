/*
 * Binds timeslots_list_item_slot, a FrameLayout root, to ten typed child fields. inflate builds
 * the tree and passes it to bind, which checks ten ids in field order and throws, naming the first
 * one absent. The private constructor runs only after all ten lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TimeslotsListItemSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView costTextView;

  @NonNull
  public final TextView geoKeyPointNameView;

  @NonNull
  public final TextView intervalTextView;

  /**
   * Typed as FlexboxLayout from the Google flexbox library; the lookup result is cast to that
   * class on assignment.
   */
  @NonNull
  public final FlexboxLayout slotInfoView;

  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final FrameLayout statusIconBackgroundView;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final TextView statusTextView;

  /**
   * Found under R.id.tags, whose name differs from this field's.
   */
  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final ImageView transportTypeView;

  /**
   * Private; bind passes it only views it actually found.
   */
  private TimeslotsListItemSlotBinding(@NonNull FrameLayout rootView,
      @NonNull TextView costTextView, @NonNull TextView geoKeyPointNameView,
      @NonNull TextView intervalTextView, @NonNull FlexboxLayout slotInfoView,
      @NonNull ConstraintLayout statusContainer, @NonNull FrameLayout statusIconBackgroundView,
      @NonNull ImageView statusIconView, @NonNull TextView statusTextView,
      @NonNull LinearLayout tagsContainer, @NonNull ImageView transportTypeView) {
    this.rootView = rootView;
    this.costTextView = costTextView;
    this.geoKeyPointNameView = geoKeyPointNameView;
    this.intervalTextView = intervalTextView;
    this.slotInfoView = slotInfoView;
    this.statusContainer = statusContainer;
    this.statusIconBackgroundView = statusIconBackgroundView;
    this.statusIconView = statusIconView;
    this.statusTextView = statusTextView;
    this.tagsContainer = tagsContainer;
    this.transportTypeView = transportTypeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, the detached root is added to parent, so parent must be non-null
   * in that case.
   */
  @NonNull
  public static TimeslotsListItemSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_list_item_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsListItemSlotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break leaves id on the failed lookup. If the first eight views are found but tags is
    // absent, the message names R.id.tags, not the field name tagsContainer.
    missingId: {
      id = R.id.costTextView;
      TextView costTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTextView == null) {
        break missingId;
      }

      id = R.id.geoKeyPointNameView;
      TextView geoKeyPointNameView = ViewBindings.findChildViewById(rootView, id);
      if (geoKeyPointNameView == null) {
        break missingId;
      }

      id = R.id.intervalTextView;
      TextView intervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (intervalTextView == null) {
        break missingId;
      }

      id = R.id.slotInfoView;
      FlexboxLayout slotInfoView = ViewBindings.findChildViewById(rootView, id);
      if (slotInfoView == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      ConstraintLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusIconBackgroundView;
      FrameLayout statusIconBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconBackgroundView == null) {
        break missingId;
      }

      id = R.id.statusIconView;
      ImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.tags;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.transportTypeView;
      ImageView transportTypeView = ViewBindings.findChildViewById(rootView, id);
      if (transportTypeView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all ten children are found; another root type
      // throws ClassCastException here.
      return new TimeslotsListItemSlotBinding((FrameLayout) rootView, costTextView,
          geoKeyPointNameView, intervalTextView, slotInfoView, statusContainer,
          statusIconBackgroundView, statusIconView, statusTextView, tagsContainer,
          transportTypeView);
    }
    // Only a break reaches this point; getResourceName makes the saved id readable in the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
