/*
 * Holds typed references to the views of the available_orders_map_fragment layout, so callers
 * avoid repeated id lookups. inflate creates the layout and hands its root to bind. bind looks up
 * each required child by id in a fixed order, builds a nested PopupBinding from the popup view,
 * and only then calls the private constructor, so every looked-up view in an instance is non-null.
 * getRoot exposes the outer ConstraintLayout. A missing child stops the lookups and becomes a
 * NullPointerException that names that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenberel.delivery.ui.heatmap.HeatmapLegendView;

import my.delivery.R;

public final class AvailableOrdersMapBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout because bind casts the root to that
   * type; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptOrderButton;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final View dimmer;

  @NonNull
  public final HeatmapLegendView legendView;

  @NonNull
  public final LinearLayout loadingCompleteMessageContainer;

  @NonNull
  public final TextView loadingCompleteMessageView;

  @NonNull
  public final LinearLayout mapContentModes;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final TextView openOrderButton;

  @NonNull
  public final LinearLayout orderView;

  @NonNull
  public final View pointer;

  /**
   * Nested binding for the views under the popup child, built by PopupBinding.bind rather than
   * stored as the raw view.
   */
  @NonNull
  public final PopupBinding popup;

  @NonNull
  public final FrameLayout refreshButton;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final ProgressBar refreshProgress;

  private AvailableOrdersMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptOrderButton, @NonNull FloatingActionButton closeButton,
      @NonNull View dimmer, @NonNull HeatmapLegendView legendView,
      @NonNull LinearLayout loadingCompleteMessageContainer,
      @NonNull TextView loadingCompleteMessageView, @NonNull LinearLayout mapContentModes,
      @NonNull FragmentContainerView mapFragment, @NonNull TextView openOrderButton,
      @NonNull LinearLayout orderView, @NonNull View pointer, @NonNull PopupBinding popup,
      @NonNull FrameLayout refreshButton, @NonNull AppCompatImageView refreshIcon,
      @NonNull ProgressBar refreshProgress) {
    this.rootView = rootView;
    this.acceptOrderButton = acceptOrderButton;
    this.closeButton = closeButton;
    this.dimmer = dimmer;
    this.legendView = legendView;
    this.loadingCompleteMessageContainer = loadingCompleteMessageContainer;
    this.loadingCompleteMessageView = loadingCompleteMessageView;
    this.mapContentModes = mapContentModes;
    this.mapFragment = mapFragment;
    this.openOrderButton = openOrderButton;
    this.orderView = orderView;
    this.pointer = pointer;
    this.popup = popup;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.refreshProgress = refreshProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableOrdersMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asks to attach, so the call returns the
    // layout's own root rather than the parent; the parent is still passed so the root gets layout
    // params generated by it.
    View root = inflater.inflate(R.layout.available_orders_map_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static AvailableOrdersMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first null. For example, if both dimmer and
    // pointer were absent, id would still hold R.id.dimmer when the block is left, so only dimmer
    // is reported.
    missingId: {
      id = R.id.acceptOrderButton;
      // findChildViewById searches only below rootView, so the root itself can never satisfy one
      // of these lookups.
      TextView acceptOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptOrderButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dimmer;
      View dimmer = ViewBindings.findChildViewById(rootView, id);
      if (dimmer == null) {
        break missingId;
      }

      id = R.id.legendView;
      HeatmapLegendView legendView = ViewBindings.findChildViewById(rootView, id);
      if (legendView == null) {
        break missingId;
      }

      id = R.id.loadingCompleteMessageContainer;
      LinearLayout loadingCompleteMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingCompleteMessageContainer == null) {
        break missingId;
      }

      id = R.id.loadingCompleteMessageView;
      TextView loadingCompleteMessageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingCompleteMessageView == null) {
        break missingId;
      }

      id = R.id.mapContentModes;
      LinearLayout mapContentModes = ViewBindings.findChildViewById(rootView, id);
      if (mapContentModes == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.openOrderButton;
      TextView openOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (openOrderButton == null) {
        break missingId;
      }

      id = R.id.orderView;
      LinearLayout orderView = ViewBindings.findChildViewById(rootView, id);
      if (orderView == null) {
        break missingId;
      }

      id = R.id.pointer;
      View pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.popup;
      // Fetched as a plain View because its children are typed separately, through PopupBinding.
      View popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }
      // Bound here, before refreshButton is checked, so any exception from PopupBinding.bind
      // surfaces ahead of a missing refresh view.
      PopupBinding binding_popup = PopupBinding.bind(popup);

      id = R.id.refreshButton;
      FrameLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      AppCompatImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refreshProgress;
      ProgressBar refreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (refreshProgress == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new AvailableOrdersMapBinding((ConstraintLayout) rootView, acceptOrderButton,
          closeButton, dimmer, legendView, loadingCompleteMessageContainer,
          loadingCompleteMessageView, mapContentModes, mapFragment, openOrderButton, orderView,
          pointer, binding_popup, refreshButton, refreshIcon, refreshProgress);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message
    // identifies the absent view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
