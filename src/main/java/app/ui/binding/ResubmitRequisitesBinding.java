/*
 * Binds the resubmit_requisites_fragment layout, whose BaseLinearLayout root holds a description
 * text with its progress bar, a requisites container, and a submit button with its container and
 * progress bar. The root is also published as formContainer, so getRoot and formContainer return
 * the same view. inflate produces the root and bind fills the fields, throwing for the first
 * missing id in lookup order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class ResubmitRequisitesBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final ProgressBar descriptionProgress;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final LinearLayout requisitesContainer;

  /**
   * Set from the root by a cast in bind, not from an id lookup, so it is never a separate child
   * view.
   */
  @NonNull
  public final BaseLinearLayout formContainer;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout submitButtonContainer;

  @NonNull
  public final ProgressBar submitProgress;

  private ResubmitRequisitesBinding(@NonNull BaseLinearLayout rootView,
      @NonNull ProgressBar descriptionProgress, @NonNull TextView descriptionView,
      @NonNull LinearLayout requisitesContainer, @NonNull BaseLinearLayout formContainer,
      @NonNull Button submitButton, @NonNull FrameLayout submitButtonContainer,
      @NonNull ProgressBar submitProgress) {
    this.rootView = rootView;
    this.descriptionProgress = descriptionProgress;
    this.descriptionView = descriptionView;
    this.requisitesContainer = requisitesContainer;
    this.formContainer = formContainer;
    this.submitButton = submitButton;
    this.submitButtonContainer = submitButtonContainer;
    this.submitProgress = submitProgress;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResubmitRequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated BaseLinearLayout itself, which bind casts twice;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.resubmit_requisites_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResubmitRequisitesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionProgress;
      ProgressBar descriptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (descriptionProgress == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.requisitesContainer;
      LinearLayout requisitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (requisitesContainer == null) {
        break missingId;
      }

      // No id lookup here because findChildViewById never returns rootView itself; the cast comes
      // after three successful lookups, so a missing descriptionProgress, descriptionView or
      // requisitesContainer is reported before a wrong root type throws ClassCastException.
      BaseLinearLayout formContainer = (BaseLinearLayout) rootView;

      id = R.id.submitButton;
      // Like the other lookups, this one casts on assignment, so a view with this id of another
      // class throws ClassCastException instead of the missing-view error.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonContainer;
      FrameLayout submitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonContainer == null) {
        break missingId;
      }

      id = R.id.submitProgress;
      ProgressBar submitProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitProgress == null) {
        break missingId;
      }

      return new ResubmitRequisitesBinding((BaseLinearLayout) rootView, descriptionProgress,
          descriptionView, requisitesContainer, formContainer, submitButton, submitButtonContainer,
          submitProgress);
    }
    // For example, with every view except submitProgress present, id still holds
    // R.id.submitProgress when the block is left and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
