/*
 * Binds the taxi home screen layout, a LinearLayout root holding twenty bound fields. They cover
 * order and auto-assign controls, the courier greeting, map and surge fragment containers, a
 * heatmap container and legend, help and messages buttons with an unread badge, a refresh button
 * with icon and progress, and a popup bound as a nested TitledBodyBinding. inflate inflates
 * without attaching, adds the view to the parent on request and calls bind. bind checks each id in
 * a fixed order, builds the nested popup binding once its view is found, and either returns a
 * binding with every field set or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.heatmap.HeatmapLegendView;

import my.delivery.R;

/**
 * A view binding of the {@link R.layout#taxi_home_fragment}
 * file.
 */
public final class TaxiHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activeOrderBtn;

  @NonNull
  public final ImageButton autoAssignBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout courierGreetingContainer;

  @NonNull
  public final View dimmer;

  @NonNull
  public final ImageButton focusCourierLocationButton;

  @NonNull
  public final ConstraintLayout heatMapContainer;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final HeatmapLegendView legendView;

  @NonNull
  public final LinearLayout mapContentModes;

  @NonNull
  public final FragmentContainerView mapWrapperContainer;

  @NonNull
  public final ImageButton messagesButton;

  @NonNull
  public final ImageView messagesUnreadBadge;

  @NonNull
  public final View pointer;

  @NonNull
  public final TitledBodyBinding popup;

  @NonNull
  public final FrameLayout refreshButton;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final ProgressBar refreshProgress;

  @NonNull
  public final FragmentContainerView surgeContainer;

  @NonNull
  public final SwitchCompat autoAssignSwitch;

  /**
   * The constructor is private, so instances come only from bind, which confirms every argument is
   * present before calling it.
   */
  private TaxiHomeBinding(@NonNull LinearLayout rootView, @NonNull Button activeOrderBtn,
      @NonNull ImageButton autoAssignBtn, @NonNull TextView name,
      @NonNull LinearLayout courierGreetingContainer, @NonNull View dimmer,
      @NonNull ImageButton focusCourierLocationButton,
      @NonNull ConstraintLayout heatMapContainer, @NonNull ImageButton helpButton,
      @NonNull HeatmapLegendView legendView, @NonNull LinearLayout mapContentModes,
      @NonNull FragmentContainerView mapWrapperContainer, @NonNull ImageButton messagesButton,
      @NonNull ImageView messagesUnreadBadge, @NonNull View pointer,
      @NonNull TitledBodyBinding popup, @NonNull FrameLayout refreshButton,
      @NonNull AppCompatImageView refreshIcon, @NonNull ProgressBar refreshProgress,
      @NonNull FragmentContainerView surgeContainer, @NonNull SwitchCompat autoAssignSwitch) {
    this.rootView = rootView;
    this.activeOrderBtn = activeOrderBtn;
    this.autoAssignBtn = autoAssignBtn;
    this.name = name;
    this.courierGreetingContainer = courierGreetingContainer;
    this.dimmer = dimmer;
    this.focusCourierLocationButton = focusCourierLocationButton;
    this.heatMapContainer = heatMapContainer;
    this.helpButton = helpButton;
    this.legendView = legendView;
    this.mapContentModes = mapContentModes;
    this.mapWrapperContainer = mapWrapperContainer;
    this.messagesButton = messagesButton;
    this.messagesUnreadBadge = messagesUnreadBadge;
    this.pointer = pointer;
    this.popup = popup;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.refreshProgress = refreshProgress;
    this.surgeContainer = surgeContainer;
    this.autoAssignSwitch = autoAssignSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.taxi_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks twenty lookups, from activeOrderBtn to autoAssignSwitch; the root itself is never looked
   * up, only cast at the end.
   */
  @NonNull
  public static TaxiHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Several ids differ from the field names: help, messages and surge. The exception names the
    // id, so search the layout by id, not by field.
    missingId: {
      // Storing id ahead of every lookup is what lets the code after the block name the view that
      // failed.
      id = R.id.activeOrderBtn;
      Button activeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      // A null from findChildViewById means no descendant has this id; the break skips all
      // remaining lookups.
      if (activeOrderBtn == null) {
        break missingId;
      }

      id = R.id.autoAssignBtn;
      ImageButton autoAssignBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoAssignBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.courierGreetingContainer;
      LinearLayout courierGreetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (courierGreetingContainer == null) {
        break missingId;
      }

      // dimmer and pointer are bound as plain View, so only View methods are reachable on them.
      id = R.id.dimmer;
      View dimmer = ViewBindings.findChildViewById(rootView, id);
      if (dimmer == null) {
        break missingId;
      }

      // The id is focusCourierLocationBtn while the field is focusCourierLocationButton, another
      // place where the id and the field name differ.
      id = R.id.focusCourierLocationBtn;
      ImageButton focusCourierLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (focusCourierLocationButton == null) {
        break missingId;
      }

      id = R.id.heatMapContainer;
      ConstraintLayout heatMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (heatMapContainer == null) {
        break missingId;
      }

      // Order decides what is reported: if both heatMapContainer and this view were absent, only
      // heatMapContainer would appear in the message.
      id = R.id.help;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.legendView;
      HeatmapLegendView legendView = ViewBindings.findChildViewById(rootView, id);
      if (legendView == null) {
        break missingId;
      }

      id = R.id.mapContentModes;
      LinearLayout mapContentModes = ViewBindings.findChildViewById(rootView, id);
      if (mapContentModes == null) {
        break missingId;
      }

      id = R.id.mapWrapperContainer;
      // mapWrapperContainer and, further down, surgeContainer are bound as FragmentContainerView;
      // this binding only locates them and places no fragment in them.
      FragmentContainerView mapWrapperContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapWrapperContainer == null) {
        break missingId;
      }

      id = R.id.messages;
      ImageButton messagesButton = ViewBindings.findChildViewById(rootView, id);
      if (messagesButton == null) {
        break missingId;
      }

      id = R.id.messagesUnreadBadge;
      ImageView messagesUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (messagesUnreadBadge == null) {
        break missingId;
      }

      id = R.id.pointer;
      View pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.popup;
      // popup is fetched as a plain View because only its presence is checked here; its inner
      // views are resolved by TitledBodyBinding.bind.
      View popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }
      // The popup field holds this nested binding rather than the raw view. It is built
      // mid-sequence, so if any later lookup fails, the nested binding is dropped along with
      // everything else.
      TitledBodyBinding binding_popup = TitledBodyBinding.bind(popup);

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

      id = R.id.surge;
      FragmentContainerView surgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (surgeContainer == null) {
        break missingId;
      }

      // autoAssignSwitch is the last check, so when it is missing every other view has already
      // been confirmed.
      id = R.id.autoAssignSwitch;
      SwitchCompat autoAssignSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoAssignSwitch == null) {
        break missingId;
      }

      // This is reached only after all twenty lookups succeed; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new TaxiHomeBinding((LinearLayout) rootView, activeOrderBtn, autoAssignBtn,
          name, courierGreetingContainer, dimmer, focusCourierLocationButton,
          heatMapContainer, helpButton, legendView, mapContentModes, mapWrapperContainer,
          messagesButton, messagesUnreadBadge, pointer, binding_popup, refreshButton, refreshIcon,
          refreshProgress, surgeContainer, autoAssignSwitch);
    }
    // For example, with refreshIcon absent, id still holds R.id.refreshIcon from its step and the
    // message names that resource; refreshProgress and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
