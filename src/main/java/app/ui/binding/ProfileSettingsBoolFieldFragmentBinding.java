/*
 * Binds a settings row with a LinearLayout root, a LinkableTextView label and an AppCompatCheckBox
 * toggle. The root is held both privately as rootView and publicly as container. inflate builds
 * the root without attaching it, optionally attaches it and calls bind, which looks up the two
 * children and throws with the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class ProfileSettingsBoolFieldFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same instance as rootView; it has no id of its own.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinkableTextView textView;

  @NonNull
  public final AppCompatCheckBox toggle;

  private ProfileSettingsBoolFieldFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinkableTextView textView,
      @NonNull AppCompatCheckBox toggle) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBoolFieldFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_settings_bool_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsBoolFieldFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup and before id is assigned, so a root of another type
      // throws ClassCastException with no missing-view message. This compiles because no break can
      // happen before id has a value.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.textView;
      LinkableTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toggle;
      // The view under id toggle must be an AppCompatCheckBox or a subclass of it; otherwise the
      // assignment throws before the null check.
      AppCompatCheckBox toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ProfileSettingsBoolFieldFragmentBinding((LinearLayout) rootView, container,
          textView, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
