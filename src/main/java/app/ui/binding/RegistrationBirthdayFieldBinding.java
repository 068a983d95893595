/*
 * Binds the registration_birthday_field_fragment layout, which is a FrameLayout root holding one
 * required EditTextNonEditable with id birthDateEditText. inflate builds the tree and calls bind.
 * bind either returns a binding with both fields set or throws NullPointerException naming the
 * missing id.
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

import com.zenberel.delivery.ui.EditTextNonEditable;

import my.delivery.R;

public final class RegistrationBirthdayFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditTextNonEditable birthDateEditText;

  private RegistrationBirthdayFieldBinding(@NonNull FrameLayout rootView,
      @NonNull EditTextNonEditable birthDateEditText) {
    this.rootView = rootView;
    this.birthDateEditText = birthDateEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBirthdayFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching the view, because false is passed.
    // addView attaches it afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.registration_birthday_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBirthdayFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.birthDateEditText;
      EditTextNonEditable birthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateEditText == null) {
        break missingId;
      }

      // Reached only when the lookup found the field. The FrameLayout cast then throws
      // ClassCastException if the root is of another type.
      return new RegistrationBirthdayFieldBinding((FrameLayout) rootView, birthDateEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
