/*
 * Binds the profile_settings_instruction_link_fragment layout. Its root is itself the only bound
 * view, a TextView exposed both through getRoot and as instructionLink.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class ProfileSettingsInstructionLinkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView instructionLink;

  private ProfileSettingsInstructionLinkBinding(@NonNull TextView rootView,
      @NonNull TextView instructionLink) {
    this.rootView = rootView;
    this.instructionLink = instructionLink;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsInstructionLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_settings_instruction_link_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsInstructionLinkBinding bind(@NonNull View rootView) {
    // No child is looked up, so a null root is the only case rejected with a message. The casts
    // that follow throw ClassCastException for a root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView instructionLink = (TextView) rootView;

    return new ProfileSettingsInstructionLinkBinding((TextView) rootView, instructionLink);
  }
}
