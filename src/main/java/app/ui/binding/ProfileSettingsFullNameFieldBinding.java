/*
 * Wraps the BaseLinearLayout root of profile_settings_full_name_field_fragment and exposes that
 * same root again as content. inflate builds the layout, and bind null-checks and casts the root;
 * no child views are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

/**
 * Binding for
 * {@link R.layout#profile_settings_full_name_field_fragment profile_settings_full_name_field_fragment.xml}
 */
public final class ProfileSettingsFullNameFieldBinding implements ViewBinding {
  private final BaseLinearLayout rootView;

  /**
   * The same object as the root: bind sets it from rootView instead of finding it by id.
   */
  public final BaseLinearLayout content;

  private ProfileSettingsFullNameFieldBinding(BaseLinearLayout rootView, BaseLinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  public static ProfileSettingsFullNameFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_settings_full_name_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileSettingsFullNameFieldBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException, after the null check above has
    // passed.
    BaseLinearLayout content = (BaseLinearLayout) rootView;

    return new ProfileSettingsFullNameFieldBinding((BaseLinearLayout) rootView, content);
  }
}
