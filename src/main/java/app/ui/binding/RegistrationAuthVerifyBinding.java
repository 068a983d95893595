/*
 * Binds the verification-code screen of registration, a FrameLayout root holding fifteen children.
 * These are navigation and help image buttons; title, body, error and timeout texts; a
 * VerifyCodeView; send-code and next-step buttons; a ProgressBar and a ProgressView; two Space
 * views; and two LinearLayout containers. inflate creates the tree and passes its root to bind.
 * bind resolves all fifteen children by ID, in alphabetical field order, and either builds the
 * binding or throws naming the first ID it could not find. Every field is final and fixed at
 * construction, so a binding reflects only the tree it was built from.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView;

import my.delivery.R;

import ru.mibetec.base.ui.views.ProgressView;

public final class RegistrationAuthVerifyBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view passed to bind; all fifteen child fields are found
   * below it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backNavigationButton;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView helpActivityButton;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final Button nextStepButton;

  /**
   * A plain ProgressBar, distinct from the ProgressView held in progress; the two are looked up
   * separately.
   */
  @NonNull
  public final ProgressBar nextStepProgress;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final TextView timeoutTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  /**
   * Private, so instances come only from bind, which has found every argument before calling it.
   */
  private RegistrationAuthVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backNavigationButton, @NonNull TextView bodyTextView,
      @NonNull LinearLayout bottomButtonsContainer, @NonNull LinearLayout contentContainer,
      @NonNull TextView errorTextView, @NonNull ImageView helpActivityButton,
      @NonNull Space middleSpace, @NonNull Button nextStepButton,
      @NonNull ProgressBar nextStepProgress, @NonNull ProgressView progress,
      @NonNull Button sendCodeButton, @NonNull TextView timeoutTextView,
      @NonNull TextView titleTextView, @NonNull Space topSpace,
      @NonNull VerifyCodeView verifyCodeView) {
    this.rootView = rootView;
    this.backNavigationButton = backNavigationButton;
    this.bodyTextView = bodyTextView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.contentContainer = contentContainer;
    this.errorTextView = errorTextView;
    this.helpActivityButton = helpActivityButton;
    this.middleSpace = middleSpace;
    this.nextStepButton = nextStepButton;
    this.nextStepProgress = nextStepProgress;
    this.progress = progress;
    this.sendCodeButton = sendCodeButton;
    this.timeoutTextView = timeoutTextView;
    this.titleTextView = titleTextView;
    this.topSpace = topSpace;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationAuthVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false. The check below attaches the
    // view and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_auth_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationAuthVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below.
    // id always holds the ID of the last lookup tried, which on a break is the missing one. For
    // example, if only topSpace is absent, the first thirteen lookups succeed, id becomes
    // R.id.topSpace, verifyCodeView is never looked up, and the message names topSpace.
    missingId: {
      id = R.id.backNavigationButton;
      ImageView backNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (backNavigationButton == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.bottomButtonsContainer;
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.helpActivityButton;
      ImageView helpActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (helpActivityButton == null) {
        break missingId;
      }

      id = R.id.middleSpace;
      Space middleSpace = ViewBindings.findChildViewById(rootView, id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.nextStepButton;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.nextStepProgress;
      ProgressBar nextStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextStepProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup infers ProgressView from the assignment. A view with this ID of another
      // type fails with ClassCastException here rather than being reported as missing.
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.timeoutTextView;
      TextView timeoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeoutTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      // Last lookup; reaching the return below means all fifteen children were found.
      VerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      return new RegistrationAuthVerifyBinding((FrameLayout) rootView, backNavigationButton,
          bodyTextView, bottomButtonsContainer, contentContainer, errorTextView, helpActivityButton,
          middleSpace, nextStepButton, nextStepProgress, progress, sendCodeButton, timeoutTextView,
          titleTextView, topSpace, verifyCodeView);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the ID by name, not just by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
