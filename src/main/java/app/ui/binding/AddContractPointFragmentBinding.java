/*
 * Binding for add_contract_point_fragment: bind looks up thirteen required views by id in field
 * order, and the private constructor stores them with the root FrameLayout, so every public field
 * is non-null once a binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.add_contract_point_fragment.
 */
public final class AddContractPointFragmentBinding implements ViewBinding {
  /**
   * The root is kept private and read through getRoot, which gives the view to put on screen.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each view field is final and set once by the constructor, and bind calls that constructor only
   * after all thirteen lookups succeed.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button closeWithErrorButton;

  @NonNull
  public final Button confirmButton;

  /**
   * confirmationContainer, errorContainer and pointAddedMessageContainer are LinearLayouts; if an
   * id pointed at another view type, bind's typed lookup would fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout confirmationContainer;

  @NonNull
  public final TextView confirmationMessage;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView pointAddedGreatImageView;

  @NonNull
  public final LinearLayout pointAddedMessageContainer;

  @NonNull
  public final TextView pointAddedTitleView;

  @NonNull
  public final TextView pointAddedWarningView;

  /**
   * progressBar is the only ProgressBar here and the last view bind checks.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private: bind is the only way to build a binding, which keeps the non-null guarantee.
   */
  private AddContractPointFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton, @NonNull Button closeWithErrorButton, @NonNull Button confirmButton, @NonNull LinearLayout confirmationContainer, @NonNull TextView confirmationMessage, @NonNull TextView confirmationTitle, @NonNull LinearLayout errorContainer, @NonNull TextView errorMessage, @NonNull ImageView pointAddedGreatImageView, @NonNull LinearLayout pointAddedMessageContainer, @NonNull TextView pointAddedTitleView, @NonNull TextView pointAddedWarningView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeWithErrorButton = closeWithErrorButton;
    this.confirmButton = confirmButton;
    this.confirmationContainer = confirmationContainer;
    this.confirmationMessage = confirmationMessage;
    this.confirmationTitle = confirmationTitle;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.pointAddedGreatImageView = pointAddedGreatImageView;
    this.pointAddedMessageContainer = pointAddedMessageContainer;
    this.pointAddedTitleView = pointAddedTitleView;
    this.pointAddedWarningView = pointAddedWarningView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the same FrameLayout that inflate adds to the parent when attachToParent is true.
    return rootView;
  }

  @NonNull
  public static AddContractPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddContractPointFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating into the parent would return
    // the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.add_contract_point_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContractPointFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break, id names the view that was
    // missing.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeWithErrorButton;
      Button closeWithErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (closeWithErrorButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmationContainer;
      LinearLayout confirmationContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationContainer == null) {
        break missingId;
      }

      id = R.id.confirmationMessage;
      TextView confirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessage == null) {
        break missingId;
      }

      id = R.id.confirmationTitle;
      TextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.pointAddedGreatImageView;
      ImageView pointAddedGreatImageView = ViewBindings.findChildViewById(rootView, id);
      if (pointAddedGreatImageView == null) {
        break missingId;
      }

      id = R.id.pointAddedMessageContainer;
      LinearLayout pointAddedMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointAddedMessageContainer == null) {
        break missingId;
      }

      id = R.id.pointAddedTitleView;
      TextView pointAddedTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pointAddedTitleView == null) {
        break missingId;
      }

      id = R.id.pointAddedWarningView;
      TextView pointAddedWarningView = ViewBindings.findChildViewById(rootView, id);
      if (pointAddedWarningView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Worked case: if confirmButton and progressBar were both absent, bind would break at
      // confirmButton, the third lookup, and report only that view.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new AddContractPointFragmentBinding((FrameLayout) rootView, cancelButton, closeWithErrorButton, confirmButton, confirmationContainer, confirmationMessage, confirmationTitle, errorContainer, errorMessage, pointAddedGreatImageView, pointAddedMessageContainer, pointAddedTitleView, pointAddedWarningView, progressBar);
    }
    // getResourceName gives the full name of the missing id, with its package and type included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
