/*
 * Binds the tax_app_registration_fragment layout under a ConstraintLayout root. It holds a next
 * step button with its container and progress bar, a status text, a steps view, a link row, and an
 * included block bound through LongWaitBinding. inflate builds the tree and passes it to bind.
 * bind checks seven ids in a fixed order and hands the included block to LongWaitBinding.bind. It
 * returns a holder only when every view is present; otherwise it throws naming the first missing
 * id.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TaxAppRegistrationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. Its root is the view found under
   * R.id.longWaitProgressContainer.
   */
  public final LongWaitBinding longWaitProgressContainer;

  public final Button nextStepButton;

  public final FrameLayout nextStepButtonContainer;

  public final ProgressBar nextStepProgress;

  public final TextView status;

  public final SelfEmployedRegistrationStepsGroupView stepView;

  public final LinearLayout taxAppLink;

  private TaxAppRegistrationBinding(ConstraintLayout rootView,
      LongWaitBinding longWaitProgressContainer, Button nextStepButton,
      FrameLayout nextStepButtonContainer, ProgressBar nextStepProgress,
      TextView status, SelfEmployedRegistrationStepsGroupView stepView,
      LinearLayout taxAppLink) {
    this.rootView = rootView;
    this.longWaitProgressContainer = longWaitProgressContainer;
    this.nextStepButton = nextStepButton;
    this.nextStepButtonContainer = nextStepButtonContainer;
    this.nextStepProgress = nextStepProgress;
    this.status = status;
    this.stepView = stepView;
    this.taxAppLink = taxAppLink;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TaxAppRegistrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tax_app_registration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TaxAppRegistrationBinding bind(View rootView) {
    int id;
    missingId: {
      // The included block is checked first, so a missing container is reported before any of the
      // other six ids are looked up.
      id = R.id.longWaitProgressContainer;
      View longWaitProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (longWaitProgressContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything this call throws is not caught here and leaves
      // the method directly, so the missing-view message below is never built for it.
      LongWaitBinding binding_longWaitProgressContainer = LongWaitBinding.bind(longWaitProgressContainer);

      id = R.id.nextStepButton;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.nextStepButtonContainer;
      FrameLayout nextStepButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButtonContainer == null) {
        break missingId;
      }

      id = R.id.nextStepProgress;
      ProgressBar nextStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextStepProgress == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.stepView;
      SelfEmployedRegistrationStepsGroupView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.taxAppLink;
      LinearLayout taxAppLink = ViewBindings.findChildViewById(rootView, id);
      if (taxAppLink == null) {
        break missingId;
      }

      // The nested binding object is passed instead of the container view, so callers reach the
      // included views through longWaitProgressContainer.
      return new TaxAppRegistrationBinding((ConstraintLayout) rootView,
          binding_longWaitProgressContainer, nextStepButton, nextStepButtonContainer, nextStepProgress,
          status, stepView, taxAppLink);
    }
    // id holds the last lookup tried. For example, if every view up to status exists but stepView
    // does not, id is R.id.stepView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
