/*
 * Binds the has-bicycle settings layout: a FrameLayout root, also exposed as layout, holding a
 * Material switch named toggle. bind casts the root and requires the toggle child. inflate builds
 * the tree, attaches it only on request and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import my.delivery.R;

/**
 * A view binding of the {@link R.layout#profile_settings_has_bicycle_fragment}
 * file.
 */
public final class ProfileSettingsHasBicycleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final SwitchMaterial toggle;

  private ProfileSettingsHasBicycleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout, @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.layout = layout;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsHasBicycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a requested attach is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_settings_has_bicycle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsHasBicycleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // layout and getRoot refer to one view; a root that is not a FrameLayout makes this cast
      // throw ClassCastException before any id check.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.toggle;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ProfileSettingsHasBicycleBinding((FrameLayout) rootView, layout, toggle);
    }
    // When the toggle is missing, id is R.id.toggle and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
