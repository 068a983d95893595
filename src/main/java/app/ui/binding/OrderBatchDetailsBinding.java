/*
 * Binds a ConstraintLayout layout that holds an action-button row, a back button, a bottom panel,
 * a details list, a map container, a refresh control and a toolbar with a title. bind checks each
 * required view in a fixed order, leaving through the missingId block at the first absent one, and
 * builds the binding only when every lookup succeeds. The root appears twice in the result, as the
 * private rootView and as the public container field. inflate creates the layout detached,
 * optionally adds it to parent, and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;

public final class OrderBatchDetailsBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same object here and in container, so the two fields never
   * differ.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionButtonContainer;

  @NonNull
  public final Button actionButtonDanger;

  @NonNull
  public final Button actionButtonPrimary;

  @NonNull
  public final TextView actionDescriptionView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final BottomPanel bottomPanel;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final RecyclerView detailsRecyclerView;

  @NonNull
  public final View dragArea;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout refreshButton;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final ProgressBar refreshProgress;

  /**
   * Same object as the root, not a child; code that treats it as a nested view would be acting on
   * the whole layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Parameter order must match the argument order in bind exactly; several neighbours share a
   * type, such as the two Buttons or the two FrameLayouts, so a swap would still compile and
   * silently bind the wrong views.
   */
  private OrderBatchDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionButtonContainer, @NonNull Button actionButtonDanger,
      @NonNull Button actionButtonPrimary, @NonNull TextView actionDescriptionView,
      @NonNull AppCompatImageView backButton, @NonNull BottomPanel bottomPanel,
      @NonNull LinearLayout detailsContainer, @NonNull RecyclerView detailsRecyclerView,
      @NonNull View dragArea, @NonNull FrameLayout mapContainer, @NonNull FrameLayout refreshButton,
      @NonNull AppCompatImageView refreshIcon, @NonNull ProgressBar refreshProgress,
      @NonNull ConstraintLayout container, @NonNull TextView titleView,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.actionButtonContainer = actionButtonContainer;
    this.actionButtonDanger = actionButtonDanger;
    this.actionButtonPrimary = actionButtonPrimary;
    this.actionDescriptionView = actionDescriptionView;
    this.backButton = backButton;
    this.bottomPanel = bottomPanel;
    this.detailsContainer = detailsContainer;
    this.detailsRecyclerView = detailsRecyclerView;
    this.dragArea = dragArea;
    this.mapContainer = mapContainer;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.refreshProgress = refreshProgress;
    this.container = container;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBatchDetailsBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup, so on failure it holds the id that was being searched;
    // if refreshIcon and titleView are both missing, the exception names refreshIcon, since
    // titleView is never reached.
    int id;
    missingId: {
      id = R.id.actionButtonContainer;
      LinearLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonContainer == null) {
        break missingId;
      }

      id = R.id.actionButtonDanger;
      Button actionButtonDanger = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonDanger == null) {
        break missingId;
      }

      id = R.id.actionButtonPrimary;
      Button actionButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonPrimary == null) {
        break missingId;
      }

      id = R.id.actionDescriptionView;
      TextView actionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (actionDescriptionView == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      BottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsRecyclerView;
      RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }

      // dragArea is bound as a plain View, so any widget type with this id passes; only presence
      // is checked.
      id = R.id.dragArea;
      View dragArea = ViewBindings.findChildViewById(rootView, id);
      if (dragArea == null) {
        break missingId;
      }

      // mapContainer and refreshButton share the FrameLayout type, so a layout that swapped their
      // ids would still bind without error.
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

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

      // The root is taken by cast, not lookup, since a lookup would skip the root. A root that is
      // not a ConstraintLayout throws ClassCastException here, before titleView and toolbar are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is found below the root, so it is never the same view as container.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local is non-null here, as each null lookup broke out of the block; the first
      // argument is a second cast of the same root already stored in container.
      return new OrderBatchDetailsBinding((ConstraintLayout) rootView, actionButtonContainer,
          actionButtonDanger, actionButtonPrimary, actionDescriptionView, backButton, bottomPanel,
          detailsContainer, detailsRecyclerView, dragArea, mapContainer, refreshButton, refreshIcon,
          refreshProgress, container, titleView, toolbar);
    }
    // Runs only after a break; the message combines the fixed prefix with the resource name of the
    // id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderBatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so bind receives its root rather than parent;
    // attaching after inflation keeps that result while still letting callers request attachment.
    View root = inflater.inflate(R.layout.order_batch_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OrderBatchDetailsBinding.bind(root);
  }
}
