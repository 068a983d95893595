/*
 * Binds the captcha screen layout, whose LinearLayout root holds an ActivityBar. bind finds that
 * bar and exposes the root both through getRoot and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final LinearLayout contentLayout;

  private CaptchaBinding(@NonNull LinearLayout rootView, @NonNull ActivityBar activityBar,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.captcha_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing activityBar throws even though the root may
    // already be attached to parent.
    return bind(root);
  }

  @NonNull
  public static CaptchaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      // contentLayout is the root itself, so both fields point at one object, and only activityBar
      // can take the missing-id path.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new CaptchaBinding((LinearLayout) rootView, activityBar, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
