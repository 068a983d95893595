/*
 * Binds a layout whose root is itself a FragmentContainerView and has no child views to look up.
 * inflate inflates it, and bind wraps the root twice, as rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class ProfileSettingsSelfEmploymentFragmentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private ProfileSettingsSelfEmploymentFragmentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsSelfEmploymentFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_settings_self_employment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsSelfEmploymentFragmentBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime. This explicit check therefore produces a
    // NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are the same object. The cast throws ClassCastException if the layout
    // root is any other view type.
    FragmentContainerView container = (FragmentContainerView) rootView;
    return new ProfileSettingsSelfEmploymentFragmentBinding((FragmentContainerView) rootView,
        container);
  }
}
