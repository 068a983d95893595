/*
 * Binds a layout whose root is itself a FragmentContainerView. bind casts the given view and
 * stores it as both the root and the public fragmentContainer field, with no child lookups.
 * inflate inflates the layout detached, attaches it to parent on request, then calls bind.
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

public final class ProfileSettingsBlockBackpackBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ProfileSettingsBlockBackpackBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBlockBackpackBinding bind(@NonNull View rootView) {
    // Explicit null check, because bind does no lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container; a root of another type throws ClassCastException here.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    // Passing one object twice makes getRoot and fragmentContainer always the same view.
    return new ProfileSettingsBlockBackpackBinding(fragmentContainer, fragmentContainer);
  }

  @NonNull
  public static ProfileSettingsBlockBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the container itself is returned and bound; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.profile_settings_block_fragment_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileSettingsBlockBackpackBinding.bind(root);
  }
}
