/*
 * Binds the top_up_parameters_fragment layout, rooted in a ConstraintLayout, to eleven required
 * views, among them two TextFields, a Button with its FrameLayout and ProgressBar, and a
 * FlexboxLayout. inflate builds the tree and passes its root to bind, which resolves every id in
 * order and throws on the first absent one. Two views share the name rootView. The private
 * rootView_ field holds the layout root returned by getRoot, while the public rootView field holds
 * a BaseLinearLayout found by the id R.id.rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;
import ru.mibetec.base.ui.views.TextField;

public final class TopUpParametersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextField emailField;

  /**
   * Not the layout root but a view found by R.id.rootView under it. It is checked in bind like any
   * other child, so a tree without that id fails with the missing-view error.
   */
  @NonNull
  public final BaseLinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameLayout submitButtonContainer;

  @NonNull
  public final ProgressBar submitProgress;

  @NonNull
  public final FlexboxLayout topUpAmountOptionsContainer;

  @NonNull
  public final LinearLayout topUpAmountOptionsSection;

  @NonNull
  public final LinearLayout topUpManualAmountContainer;

  @NonNull
  public final TextField topUpManualAmountField;

  /**
   * Arguments follow the field order, with rootView_ first. The assignments below run in a
   * different order, which has no effect because each one writes a separate final field.
   */
  private TopUpParametersBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ActivityBar activityBar, @NonNull LinearLayout emailContainer,
      @NonNull TextField emailField, @NonNull BaseLinearLayout rootView,
      @NonNull Button submitButton, @NonNull FrameLayout submitButtonContainer,
      @NonNull ProgressBar submitProgress, @NonNull FlexboxLayout topUpAmountOptionsContainer,
      @NonNull LinearLayout topUpAmountOptionsSection,
      @NonNull LinearLayout topUpManualAmountContainer, @NonNull TextField topUpManualAmountField) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.emailContainer = emailContainer;
    this.emailField = emailField;
    this.rootView_ = rootView_;
    this.submitButton = submitButton;
    this.submitButtonContainer = submitButtonContainer;
    this.submitProgress = submitProgress;
    this.topUpAmountOptionsContainer = topUpAmountOptionsContainer;
    this.topUpAmountOptionsSection = topUpAmountOptionsSection;
    this.topUpManualAmountContainer = topUpManualAmountContainer;
    this.topUpManualAmountField = topUpManualAmountField;
  }

  /**
   * Returns the layout root, which is the view passed to bind, not rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TopUpParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters, since false is passed. The addView that
    // follows attaches the view on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.top_up_parameters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpParametersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if activityBar, emailContainer and emailField are found but no view carries
    // R.id.rootView, the block breaks on the fourth lookup. The message then names rootView, even
    // though the root argument itself is present.
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailField;
      TextField emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      // Inside bind the names are reversed compared with the fields. The parameter rootView is the
      // layout root, and this local rootView_ is the BaseLinearLayout found by id.
      id = R.id.rootView;
      BaseLinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.submitButton;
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

      id = R.id.topUpAmountOptionsContainer;
      FlexboxLayout topUpAmountOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topUpAmountOptionsContainer == null) {
        break missingId;
      }

      id = R.id.topUpAmountOptionsSection;
      LinearLayout topUpAmountOptionsSection = ViewBindings.findChildViewById(rootView, id);
      if (topUpAmountOptionsSection == null) {
        break missingId;
      }

      id = R.id.topUpManualAmountContainer;
      LinearLayout topUpManualAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (topUpManualAmountContainer == null) {
        break missingId;
      }

      id = R.id.topUpManualAmountField;
      TextField topUpManualAmountField = ViewBindings.findChildViewById(rootView, id);
      if (topUpManualAmountField == null) {
        break missingId;
      }

      // The parameter rootView is cast to ConstraintLayout for the layout root, while the local
      // rootView_ fills the public rootView field. A root of another type throws
      // ClassCastException here.
      return new TopUpParametersBinding((ConstraintLayout) rootView, activityBar, emailContainer,
          emailField, rootView_, submitButton, submitButtonContainer, submitProgress,
          topUpAmountOptionsContainer, topUpAmountOptionsSection, topUpManualAmountContainer,
          topUpManualAmountField);
    }
    // Reached only through a break, with id set to the first of the eleven ids that had no match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
