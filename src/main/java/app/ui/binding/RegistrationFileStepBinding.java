/*
 * Binds one file-upload step of the registration flow. The BaseLinearLayout root holds action and
 * skip buttons, a progress bar, hint texts, a reupload button, an explanation container and an
 * included toolbar layout. inflate builds the layout and passes the root to bind, which looks up
 * each child in alphabetical order of the names and throws on the first one missing. The included
 * toolbar is wrapped in its own BackStepTitleBinding, so its views are reached through the toolbar
 * field rather than directly.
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

import com.zenberel.utils.ButtonPlus;

import my.delivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class RegistrationFileStepBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView_;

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

  /**
   * This is the same object as getRoot when built through bind, because bind casts rootView itself
   * rather than searching for a child named root.
   */
  @NonNull
  public final BaseLinearLayout root;

  @NonNull
  public final ButtonPlus skipButton;

  @NonNull
  public final BackStepTitleBinding toolbar;

  private RegistrationFileStepBinding(@NonNull BaseLinearLayout rootView,
      @NonNull ButtonPlus actionButton, @NonNull FrameLayout actionButtonContainer,
      @NonNull ProgressBar actionButtonProgressBar, @NonNull FrameLayout explanationContainer,
      @NonNull TextView hintView, @NonNull Button reuploadButton, @NonNull TextView reuploadHint,
      @NonNull BaseLinearLayout root, @NonNull ButtonPlus skipButton,
      @NonNull BackStepTitleBinding toolbar) {
    this.rootView_ = rootView;
    this.actionButton = actionButton;
    this.actionButtonContainer = actionButtonContainer;
    this.actionButtonProgressBar = actionButtonProgressBar;
    this.explanationContainer = explanationContainer;
    this.hintView = hintView;
    this.reuploadButton = reuploadButton;
    this.reuploadHint = reuploadHint;
    this.root = root;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RegistrationFileStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is added to the parent only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.registration_v2_file_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFileStepBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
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

      // There is no lookup for root, because the search used for the other fields covers only
      // descendants. Here root is rootView itself, cast in its alphabetical place between
      // reuploadHint and skipButton.
      BaseLinearLayout root = (BaseLinearLayout) rootView;

      id = R.id.skipButton;
      ButtonPlus skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and handed to BackStepTitleBinding.bind on the next
      // step, so only its presence is checked here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown while binding the toolbar's own children propagates out of this bind
      // unchanged, since nothing here catches it.
      BackStepTitleBinding binding_toolbar = BackStepTitleBinding.bind(toolbar);

      return new RegistrationFileStepBinding((BaseLinearLayout) rootView, actionButton,
          actionButtonContainer, actionButtonProgressBar, explanationContainer, hintView,
          reuploadButton, reuploadHint, root, skipButton, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
