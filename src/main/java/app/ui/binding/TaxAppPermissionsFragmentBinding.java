/*
 * Binds tax_app_permissions_fragment, a ConstraintLayout root, to typed fields; one of them is a
 * nested LongWaitBinding rather than a plain view. bind finds each child by id in order and binds
 * the nested subtree as soon as its container is found. If a child is absent, bind throws and
 * names the first id not found.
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

import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TaxAppPermissionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the LongWaitBinding that LongWaitBinding.bind returns for the view with id
   * longWaitProgressContainer, not that view itself.
   */
  @NonNull
  public final LongWaitBinding longWaitProgressContainer;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final FrameLayout nextStepButtonContainer;

  @NonNull
  public final ProgressBar nextStepProgress;

  @NonNull
  public final SelfEmployedRegistrationStepsGroupView stepView;

  @NonNull
  public final LinearLayout taxAppLink;

  private TaxAppPermissionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LongWaitBinding longWaitProgressContainer, @NonNull Button nextStepButton,
      @NonNull FrameLayout nextStepButtonContainer, @NonNull ProgressBar nextStepProgress,
      @NonNull SelfEmployedRegistrationStepsGroupView stepView,
      @NonNull LinearLayout taxAppLink) {
    this.rootView = rootView;
    this.longWaitProgressContainer = longWaitProgressContainer;
    this.nextStepButton = nextStepButton;
    this.nextStepButtonContainer = nextStepButtonContainer;
    this.nextStepProgress = nextStepProgress;
    this.stepView = stepView;
    this.taxAppLink = taxAppLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached and added to parent only when attachToParent is true, so
   * parent must be non-null then.
   */
  @NonNull
  public static TaxAppPermissionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tax_app_permissions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxAppPermissionsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // id tracks the lookup in progress. If longWaitProgressContainer and nextStepButton are found
    // but nextStepButtonContainer is not, the message names R.id.nextStepButtonContainer.
    missingId: {
      id = R.id.longWaitProgressContainer;
      // Looked up as a plain View because it is only passed on to LongWaitBinding.bind.
      View longWaitProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (longWaitProgressContainer == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything LongWaitBinding.bind throws escapes
      // before nextStepButton and later ids are checked, and it does not go through the
      // missing-view message below.
      LongWaitBinding binding_longWaitProgress = LongWaitBinding.bind(longWaitProgressContainer);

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

      // The root is cast last, so a root of another type fails only after every lookup and the
      // nested bind have completed.
      return new TaxAppPermissionsFragmentBinding((ConstraintLayout) rootView, binding_longWaitProgress,
          nextStepButton, nextStepButtonContainer, nextStepProgress, stepView, taxAppLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
