/*
 * Binds a profile settings text field: a FrameLayout root, stored again as container, and a
 * TextRequisiteInputLayout child. bind casts the root first, then finds the one child, and throws
 * a NullPointerException naming its id if it is absent. inflate feeds a newly inflated root into
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class ProfileSettingsTextFieldBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout container;

  public final TextRequisiteInputLayout textInputLayout;

  private ProfileSettingsTextFieldBinding(FrameLayout root, FrameLayout container,
      TextRequisiteInputLayout textInputLayout) {
    this.root = root;
    this.container = container;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ProfileSettingsTextFieldBinding bind(View view) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type fails with ClassCastException even
      // when the child exists; id is not yet set here, but the only break follows its assignment.
      FrameLayout container = (FrameLayout) view;

      // The child is found by R.id.textInputEditText and stored in the field textInputLayout.
      id = R.id.textInputEditText;
      TextRequisiteInputLayout textInputLayout = ViewBindings.findChildViewById(view, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new ProfileSettingsTextFieldBinding((FrameLayout) view, container, textInputLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileSettingsTextFieldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_settings_text_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
