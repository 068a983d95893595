/*
 * Binds the profile settings block-edit screen: a LinearLayout root holding an ActivityBar and a
 * FrameLayout named fragmentContainer. bind finds the bar first, then the container, and throws on
 * the first absent one, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, with both children and the root
 * non-null.
 */
public final class ProfileSettingsBlockEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ProfileSettingsBlockEditBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityBar activityBar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBlockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.profile_settings_block_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsBlockEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException once both
      // lookups have passed.
      return new ProfileSettingsBlockEditBinding((LinearLayout) rootView, activityBar,
          fragmentContainer);
    }
    // id here is activityBar's id if the first lookup failed, otherwise fragmentContainer's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
