/*
 * Binds the government_subsidies_fragment layout, whose root is a ConstraintLayout, to typed
 * fields. inflate builds the tree and delegates to bind, which looks up eight children by id in
 * field order. bind throws on the first child it cannot find, so the private constructor only
 * receives views that were all found.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.ErrorView;
import ru.mibetec.base.ui.views.ProgressView;

public final class GovernmentSubsidiesFragmentBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView governmentSubsidiesErrorView;

  @NonNull
  public final LinearLayout governmentSubsidiesHeader;

  @NonNull
  public final ProgressView governmentSubsidiesProgress;

  @NonNull
  public final RecyclerView governmentSubsidiesRecyclerView;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final FrameLayout nextStepButtonContainer;

  @NonNull
  public final ProgressBar nextStepProgress;

  @NonNull
  public final SelfEmployedRegistrationStepsGroupView stepView;

  /**
   * Private; bind calls it only after all eight lookups have returned non-null views.
   */
  private GovernmentSubsidiesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView governmentSubsidiesErrorView,
      @NonNull LinearLayout governmentSubsidiesHeader,
      @NonNull ProgressView governmentSubsidiesProgress,
      @NonNull RecyclerView governmentSubsidiesRecyclerView, @NonNull Button nextStepButton,
      @NonNull FrameLayout nextStepButtonContainer, @NonNull ProgressBar nextStepProgress,
      @NonNull SelfEmployedRegistrationStepsGroupView stepView) {
    this.rootView = rootView;
    this.governmentSubsidiesErrorView = governmentSubsidiesErrorView;
    this.governmentSubsidiesHeader = governmentSubsidiesHeader;
    this.governmentSubsidiesProgress = governmentSubsidiesProgress;
    this.governmentSubsidiesRecyclerView = governmentSubsidiesRecyclerView;
    this.nextStepButton = nextStepButton;
    this.nextStepButtonContainer = nextStepButtonContainer;
    this.nextStepProgress = nextStepProgress;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true,
   * which requires a non-null parent. Either way, bind runs on the new root before anything is
   * returned.
   */
  @NonNull
  public static GovernmentSubsidiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.government_subsidies_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernmentSubsidiesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first failure. If the first
    // seven views are found and stepView is not, id holds R.id.stepView when the message is built.
    missingId: {
      id = R.id.governmentSubsidiesErrorView;
      ErrorView governmentSubsidiesErrorView = ViewBindings.findChildViewById(rootView, id);
      if (governmentSubsidiesErrorView == null) {
        break missingId;
      }

      id = R.id.governmentSubsidiesHeader;
      LinearLayout governmentSubsidiesHeader = ViewBindings.findChildViewById(rootView, id);
      if (governmentSubsidiesHeader == null) {
        break missingId;
      }

      id = R.id.governmentSubsidiesProgress;
      // The found view is cast to ProgressView on assignment, so a view with this id of another
      // class throws ClassCastException instead of reaching the missing-view path.
      ProgressView governmentSubsidiesProgress = ViewBindings.findChildViewById(rootView, id);
      if (governmentSubsidiesProgress == null) {
        break missingId;
      }

      id = R.id.governmentSubsidiesRecyclerView;
      RecyclerView governmentSubsidiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (governmentSubsidiesRecyclerView == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout only after every child lookup succeeds; a different
      // root type fails here with ClassCastException.
      return new GovernmentSubsidiesFragmentBinding((ConstraintLayout) rootView,
          governmentSubsidiesErrorView, governmentSubsidiesHeader, governmentSubsidiesProgress,
          governmentSubsidiesRecyclerView, nextStepButton, nextStepButtonContainer,
          nextStepProgress, stepView);
    }
    // Only a break reaches this point; the saved id becomes a readable resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
