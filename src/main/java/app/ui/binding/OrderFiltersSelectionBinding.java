/*
 * Gives typed access to 23 views of the order_filters_selection_fragment layout, whose root is a
 * FrameLayout. inflate builds the layout and passes its root to bind, which looks up 22 child
 * views by id in a fixed order. bind stops at the first one not found and throws an exception
 * naming it. The remaining field, rootFrame, is not looked up: it is the root itself, so it and
 * getRoot() return the same object. A binding is built only when every lookup succeeded, and all
 * its references are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseConstraintLayout;
import ru.mibetec.base.ui.bottom_panel.BottomPanel;
import ru.mibetec.base.ui.views.CustomTextInputLayout;

/**
 * Binding for
 * {@link R.layout#order_filters_selection_fragment order_filters_selection_fragment.xml}
 */
public final class OrderFiltersSelectionBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind stores this same object in rootFrame as well.
   */
  private final FrameLayout rootView;

  /**
   * Typed as BottomPanel from the shared base UI package. The generic lookup casts to this type at
   * the call site, so a view with this id of another class throws ClassCastException in bind.
   */
  public final BottomPanel bottomPanel;

  public final ConstraintLayout buyoutAmountContainer;

  public final FlexboxLayout buyoutAmountOptionsContainer;

  public final Button buyoutDoneButton;

  public final EditText buyoutEditText;

  /**
   * Found by its own id, separately from buyoutEditText. Both views must therefore carry ids in
   * the layout, and each is reported on its own if missing.
   */
  public final CustomTextInputLayout buyoutInputLayout;

  public final TextView buyoutTitleView;

  public final Button cancelButton;

  public final FrameLayout errorContainer;

  public final TextView errorMessageView;

  public final BaseConstraintLayout filterFormContainer;

  public final ProgressBar loadingProgressView;

  public final ImageView onboardingArrowView;

  public final ConstraintLayout onboardingContainer;

  public final Button onboardingContinueButton;

  public final ImageView onboardingFiltersScreenshotView;

  public final ImageView onboardingHighlightView;

  public final TextView onboardingTitleView;

  public final RecyclerView primaryFormRecyclerView;

  public final Button retryButton;

  /**
   * Not a separate view: bind assigns the root itself here, so this equals getRoot() and the
   * private rootView.
   */
  public final FrameLayout rootFrame;

  public final Button saveButton;

  public final ProgressBar saveProgressView;

  /**
   * Only bind calls this, and only after every lookup found a view, so no argument is null.
   * Several parameters share a type, such as the five Buttons, so the order must match the call in
   * bind; a swap would still compile.
   */
  private OrderFiltersSelectionBinding(FrameLayout rootView, BottomPanel bottomPanel,
      ConstraintLayout buyoutAmountContainer, FlexboxLayout buyoutAmountOptionsContainer,
      Button buyoutDoneButton, EditText buyoutEditText, CustomTextInputLayout buyoutInputLayout,
      TextView buyoutTitleView, Button cancelButton, FrameLayout errorContainer,
      TextView errorMessageView, BaseConstraintLayout filterFormContainer,
      ProgressBar loadingProgressView, ImageView onboardingArrowView,
      ConstraintLayout onboardingContainer, Button onboardingContinueButton,
      ImageView onboardingFiltersScreenshotView, ImageView onboardingHighlightView,
      TextView onboardingTitleView, RecyclerView primaryFormRecyclerView, Button retryButton,
      FrameLayout rootFrame, Button saveButton, ProgressBar saveProgressView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.buyoutAmountContainer = buyoutAmountContainer;
    this.buyoutAmountOptionsContainer = buyoutAmountOptionsContainer;
    this.buyoutDoneButton = buyoutDoneButton;
    this.buyoutEditText = buyoutEditText;
    this.buyoutInputLayout = buyoutInputLayout;
    this.buyoutTitleView = buyoutTitleView;
    this.cancelButton = cancelButton;
    this.errorContainer = errorContainer;
    this.errorMessageView = errorMessageView;
    this.filterFormContainer = filterFormContainer;
    this.loadingProgressView = loadingProgressView;
    this.onboardingArrowView = onboardingArrowView;
    this.onboardingContainer = onboardingContainer;
    this.onboardingContinueButton = onboardingContinueButton;
    this.onboardingFiltersScreenshotView = onboardingFiltersScreenshotView;
    this.onboardingHighlightView = onboardingHighlightView;
    this.onboardingTitleView = onboardingTitleView;
    this.primaryFormRecyclerView = primaryFormRecyclerView;
    this.retryButton = retryButton;
    this.rootFrame = rootFrame;
    this.saveButton = saveButton;
    this.saveProgressView = saveProgressView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static OrderFiltersSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root while the parent still supplies
    // layout parameters. addView below attaches it only when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.order_filters_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderFiltersSelectionBinding bind(View rootView) {
    // Set before each lookup to the id about to be searched, so the error lines after the block
    // report exactly the view that failed.
    int id;
    // A labeled block used as an early exit: each failed lookup breaks here, skipping the
    // constructor, and control falls through to the exception below.
    missingId: {
      id = R.id.bottomPanel;
      // findChildViewById searches the views under rootView rather than rootView itself, and
      // returns null when none has the id.
      BottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, R.id.bottomPanel);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.buyoutAmountContainer;
      ConstraintLayout buyoutAmountContainer = ViewBindings.findChildViewById(rootView, R.id.buyoutAmountContainer);
      if (buyoutAmountContainer == null) {
        break missingId;
      }

      id = R.id.buyoutAmountOptionsContainer;
      FlexboxLayout buyoutAmountOptionsContainer = ViewBindings.findChildViewById(rootView, R.id.buyoutAmountOptionsContainer);
      if (buyoutAmountOptionsContainer == null) {
        break missingId;
      }

      id = R.id.buyoutDoneButton;
      Button buyoutDoneButton = ViewBindings.findChildViewById(rootView, R.id.buyoutDoneButton);
      if (buyoutDoneButton == null) {
        break missingId;
      }

      id = R.id.buyoutEditText;
      EditText buyoutEditText = ViewBindings.findChildViewById(rootView, R.id.buyoutEditText);
      if (buyoutEditText == null) {
        break missingId;
      }

      // Lookups run in this fixed order and the first failure ends the search. If both
      // buyoutEditText and buyoutInputLayout are absent, only buyoutEditText is reported.
      id = R.id.buyoutInputLayout;
      CustomTextInputLayout buyoutInputLayout = ViewBindings.findChildViewById(rootView, R.id.buyoutInputLayout);
      if (buyoutInputLayout == null) {
        break missingId;
      }

      id = R.id.buyoutTitleView;
      TextView buyoutTitleView = ViewBindings.findChildViewById(rootView, R.id.buyoutTitleView);
      if (buyoutTitleView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, R.id.errorContainer);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorMessageView;
      TextView errorMessageView = ViewBindings.findChildViewById(rootView, R.id.errorMessageView);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.filterFormContainer;
      BaseConstraintLayout filterFormContainer = ViewBindings.findChildViewById(rootView, R.id.filterFormContainer);
      if (filterFormContainer == null) {
        break missingId;
      }

      id = R.id.loadingProgressView;
      ProgressBar loadingProgressView = ViewBindings.findChildViewById(rootView, R.id.loadingProgressView);
      if (loadingProgressView == null) {
        break missingId;
      }

      id = R.id.onboardingArrowView;
      ImageView onboardingArrowView = ViewBindings.findChildViewById(rootView, R.id.onboardingArrowView);
      if (onboardingArrowView == null) {
        break missingId;
      }

      id = R.id.onboardingContainer;
      ConstraintLayout onboardingContainer = ViewBindings.findChildViewById(rootView, R.id.onboardingContainer);
      if (onboardingContainer == null) {
        break missingId;
      }

      id = R.id.onboardingContinueButton;
      Button onboardingContinueButton = ViewBindings.findChildViewById(rootView, R.id.onboardingContinueButton);
      if (onboardingContinueButton == null) {
        break missingId;
      }

      id = R.id.onboardingFiltersScreenshotView;
      ImageView onboardingFiltersScreenshotView = ViewBindings.findChildViewById(rootView, R.id.onboardingFiltersScreenshotView);
      if (onboardingFiltersScreenshotView == null) {
        break missingId;
      }

      id = R.id.onboardingHighlightView;
      ImageView onboardingHighlightView = ViewBindings.findChildViewById(rootView, R.id.onboardingHighlightView);
      if (onboardingHighlightView == null) {
        break missingId;
      }

      id = R.id.onboardingTitleView;
      TextView onboardingTitleView = ViewBindings.findChildViewById(rootView, R.id.onboardingTitleView);
      if (onboardingTitleView == null) {
        break missingId;
      }

      id = R.id.primaryFormRecyclerView;
      RecyclerView primaryFormRecyclerView = ViewBindings.findChildViewById(rootView, R.id.primaryFormRecyclerView);
      if (primaryFormRecyclerView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, R.id.retryButton);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no id and no null check. A root that
      // is not a FrameLayout throws ClassCastException here, before the last two lookups run.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // Lookups resume after the cast. id is set again before each one, so a failure message still
      // names the right view.
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, R.id.saveButton);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveProgressView;
      ProgressBar saveProgressView = ViewBindings.findChildViewById(rootView, R.id.saveProgressView);
      if (saveProgressView == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view. rootView is cast again for the private root
      // field, and rootFrame carries the same object.
      return new OrderFiltersSelectionBinding((FrameLayout) rootView, bottomPanel,
          buyoutAmountContainer, buyoutAmountOptionsContainer, buyoutDoneButton, buyoutEditText,
          buyoutInputLayout, buyoutTitleView, cancelButton, errorContainer, errorMessageView,
          filterFormContainer, loadingProgressView, onboardingArrowView, onboardingContainer,
          onboardingContinueButton, onboardingFiltersScreenshotView, onboardingHighlightView,
          onboardingTitleView, primaryFormRecyclerView, retryButton, rootFrame, saveButton,
          saveProgressView);
    }
    // getResourceName turns the stored int into the full resource name, so the message names the
    // view rather than a number. For example, if retryButton is the first view absent, the 19
    // views before it were found and the message ends with retryButton's resource name. Callers
    // never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
