/*
 * Binds the photo step of registration under a BaseLinearLayout root, which is also exposed as
 * container. It holds an action button inside its own container with a progress bar, an
 * explanation container, hint and re-upload views, a skip button and a toolbar. The toolbar field
 * is not a plain view but a nested BackStepTitleBinding built from the toolbar child, so the
 * toolbar's inner views are reached through that object. inflate creates the tree and passes it to
 * bind, which checks the required children in order and throws with the name of the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

/**
 * A view binding of the {@link R.layout#registration_v2_photo_step_fragment}
 * file.
 */
public final class RegistrationV2PhotoStepBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final FrameLayout actionButtonContainer;

  @NonNull
  public final ProgressBar actionButtonProgressBar;

  @NonNull
  public final FrameLayout explanationContainer;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final Button reuploadButton;

  @NonNull
  public final TextView reuploadHint;

  @NonNull
  public final BaseLinearLayout container;

  @NonNull
  public final ButtonPlus skipButton;

  @NonNull
  public final BackStepTitleBinding toolbar;

  private RegistrationV2PhotoStepBinding(@NonNull BaseLinearLayout rootView,
      @NonNull ButtonPlus actionButton, @NonNull FrameLayout actionButtonContainer,
      @NonNull ProgressBar actionButtonProgressBar, @NonNull FrameLayout explanationContainer,
      @NonNull TextView hintView, @NonNull Button reuploadButton, @NonNull TextView reuploadHint,
      @NonNull BaseLinearLayout container, @NonNull ButtonPlus skipButton,
      @NonNull BackStepTitleBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonContainer = actionButtonContainer;
    this.actionButtonProgressBar = actionButtonProgressBar;
    this.explanationContainer = explanationContainer;
    this.hintView = hintView;
    this.reuploadButton = reuploadButton;
    this.reuploadHint = reuploadHint;
    this.container = container;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2PhotoStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a true flag makes addView attach instead, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.registration_v2_photo_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2PhotoStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the block with the failing id in hand.
      id = R.id.actionButton;
      ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButtonContainer;
      FrameLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonContainer == null) {
        break missingId;
      }

      id = R.id.actionButtonProgressBar;
      ProgressBar actionButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.explanationContainer;
      FrameLayout explanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (explanationContainer == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.reuploadButton;
      Button reuploadButton = ViewBindings.findChildViewById(rootView, id);
      if (reuploadButton == null) {
        break missingId;
      }

      id = R.id.reuploadHint;
      TextView reuploadHint = ViewBindings.findChildViewById(rootView, id);
      if (reuploadHint == null) {
        break missingId;
      }

      // There is no lookup here: container is the root cast to BaseLinearLayout, so container and
      // getRoot return one object. A root of another type throws ClassCastException at this point,
      // before skipButton and toolbar are checked.
      BaseLinearLayout container = (BaseLinearLayout) rootView;

      id = R.id.skipButton;
      ButtonPlus skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only its presence is checked here; its
      // typed children are resolved by the nested binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field holds this nested binding, not the raw view, and it is built only after
      // the toolbar view is known to exist.
      BackStepTitleBinding binding_toolbar = BackStepTitleBinding.bind(toolbar);

      return new RegistrationV2PhotoStepBinding((BaseLinearLayout) rootView, actionButton,
          actionButtonContainer, actionButtonProgressBar, explanationContainer, hintView,
          reuploadButton, reuploadHint, container, skipButton, binding_toolbar);
    }
    // For example, with reuploadHint absent, id is R.id.reuploadHint and the message names that
    // resource; skipButton and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
