/*
 * Binds the manual code check-in layout under a FrameLayout root: ten child views, among them the
 * code entry view, send and submit buttons each paired with a progress bar, and a timeout label,
 * all held in final fields. inflate builds the tree without attaching inside the inflater, adds it
 * to the parent when asked and hands it to bind. bind looks up each child by id in a fixed order
 * and either returns a fully populated binding or throws, so a caller never gets a binding with a
 * null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView;

import my.delivery.R;

import ru.mibetec.base.ui.views.ProgressView;

/**
 * A view binding of the {@link R.layout#manual_code_checkin_fragment}
 * file.
 */
public final class ManualCodeCheckinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backNavigationButton;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final ProgressBar sendCodeProgress;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar submitButtonProgress;

  @NonNull
  public final TextView timeoutTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  private ManualCodeCheckinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backNavigationButton, @NonNull TextView bodyTextView,
      @NonNull ProgressView progress, @NonNull Button sendCodeButton,
      @NonNull ProgressBar sendCodeProgress, @NonNull Button submitButton,
      @NonNull ProgressBar submitButtonProgress, @NonNull TextView timeoutTextView,
      @NonNull TextView titleTextView, @NonNull VerifyCodeView verifyCodeView) {
    this.rootView = rootView;
    this.backNavigationButton = backNavigationButton;
    this.bodyTextView = bodyTextView;
    this.progress = progress;
    this.sendCodeButton = sendCodeButton;
    this.sendCodeProgress = sendCodeProgress;
    this.submitButton = submitButton;
    this.submitButtonProgress = submitButtonProgress;
    this.timeoutTextView = timeoutTextView;
    this.titleTextView = titleTextView;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualCodeCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the parent only supplies
    // layout params here; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.manual_code_checkin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualCodeCheckinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so when a check breaks out, id still names the
      // view that was not found.
      id = R.id.backNavigationButton;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id; the result is assigned to the declared type, so a view of another class throws
      // ClassCastException.
      ImageView backNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (backNavigationButton == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are absent only the earliest is
      // reported: if bodyTextView and submitButton are both gone, the message names bodyTextView.
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.sendCodeProgress;
      ProgressBar sendCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeProgress == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonProgress;
      ProgressBar submitButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonProgress == null) {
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

      id = R.id.verifyCodeView;
      VerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed; the root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ManualCodeCheckinBinding((FrameLayout) rootView, backNavigationButton,
          bodyTextView, progress, sendCodeButton, sendCodeProgress, submitButton,
          submitButtonProgress, timeoutTextView, titleTextView, verifyCodeView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
