/*
 * Binds the profile settings description layout, whose root is one TextView. inflate creates it
 * detached, adds it to parent only when asked, and bind stores that root in both root and
 * textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * A view binding for the view `profile_settings_description_text_fragment.xml`.
 */
public final class ProfileSettingsDescriptionTextBinding implements ViewBinding {
  private final TextView root;

  public final TextView textView;

  private ProfileSettingsDescriptionTextBinding(TextView root, TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static ProfileSettingsDescriptionTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.profile_settings_description_text_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The null check throws NullPointerException with message "rootView"; a root of another type
   * fails the cast with ClassCastException.
   */
  public static ProfileSettingsDescriptionTextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ProfileSettingsDescriptionTextBinding((TextView) rootView, textView);
  }
}
