/*
 * Turns the abandon-order-batch layout into a view tree and holds typed references to its parts.
 * inflate builds the tree and passes its root to bind. bind looks up eleven child views by id and
 * stores them, with the LinearLayout root, in final fields. Callers may also call bind directly on
 * a root they inflated themselves, as long as it is a LinearLayout that contains every id. An
 * instance only holds references: it sets no text, adds no listeners and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.ButtonPlus;

import my.delivery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so every instance comes from bind, and a lookup must have succeeded
 * for each field before the object is built.
 */
public final class AbandonOrderBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus abandonButton;

  @NonNull
  public final ProgressBar abandonProgress;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView instructionsDescriptionView;

  @NonNull
  public final TextView instructionsTitleView;

  @NonNull
  public final TextView loadingErrorView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView reasonsRecyclerView;

  @NonNull
  public final Button retryButton;

  private AbandonOrderBatchBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPlus abandonButton, @NonNull ProgressBar abandonProgress,
      @NonNull ActivityBar activityBar, @NonNull LinearLayout dataContainer,
      @NonNull LinearLayout errorContainer, @NonNull TextView instructionsDescriptionView,
      @NonNull TextView instructionsTitleView, @NonNull TextView loadingErrorView,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView reasonsRecyclerView,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.abandonButton = abandonButton;
    this.abandonProgress = abandonProgress;
    this.activityBar = activityBar;
    this.dataContainer = dataContainer;
    this.errorContainer = errorContainer;
    this.instructionsDescriptionView = instructionsDescriptionView;
    this.instructionsTitleView = instructionsTitleView;
    this.loadingErrorView = loadingErrorView;
    this.loadingProgress = loadingProgress;
    this.reasonsRecyclerView = reasonsRecyclerView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbandonOrderBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params that fit
    // parent. Attaching is then done by the explicit addView below, so with attachToParent true
    // the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.abandon_order_batch_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the root may already sit inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static AbandonOrderBatchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order. Reordering the steps changes which id a failure reports, not whether it fails.
    missingId: {
      id = R.id.abandonButton;
      ButtonPlus abandonButton = ViewBindings.findChildViewById(rootView, id);
      if (abandonButton == null) {
        break missingId;
      }

      id = R.id.abandonProgress;
      ProgressBar abandonProgress = ViewBindings.findChildViewById(rootView, id);
      if (abandonProgress == null) {
        break missingId;
      }

      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.dataContainer;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.instructionsDescriptionView;
      TextView instructionsDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDescriptionView == null) {
        break missingId;
      }

      id = R.id.instructionsTitleView;
      TextView instructionsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTitleView == null) {
        break missingId;
      }

      id = R.id.loadingErrorView;
      TextView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.reasonsRecyclerView;
      RecyclerView reasonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reasonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all eleven lookups have passed.
      return new AbandonOrderBatchBinding((LinearLayout) rootView, abandonButton, abandonProgress,
          activityBar, dataContainer, errorContainer, instructionsDescriptionView,
          instructionsTitleView, loadingErrorView, loadingProgress, reasonsRecyclerView,
          retryButton);
    }
    // Reached only through a break. getResourceName expands the int id into package:type/entry
    // form, so an absent retryButton yields a message ending in :id/retryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
