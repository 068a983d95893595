/*
 * Inflates the registration boolean field layout and binds a required marker, an AppCompatCheckBox
 * and a title under a FrameLayout root. inflate optionally attaches the root to parent and calls
 * bind, which looks the three children up by ID and throws a NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegistrationBoolFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class under the required ID.
   */
  @NonNull
  public final View required;

  @NonNull
  public final AppCompatCheckBox switcher;

  @NonNull
  public final TextView title;

  private RegistrationBoolFieldBinding(@NonNull FrameLayout rootView, @NonNull View required,
      @NonNull AppCompatCheckBox switcher, @NonNull TextView title) {
    this.rootView = rootView;
    this.required = required;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBoolFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_v2_bool_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBoolFieldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go required, switcher, title; with switcher and title both absent, id is left at
    // switcher when the block is exited.
    missingId: {
      id = R.id.required;
      View required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      id = R.id.switcher;
      // A view under this ID that is not an AppCompatCheckBox fails with ClassCastException at
      // this assignment instead of reaching the null check.
      AppCompatCheckBox switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens last, after the three children were found.
      return new RegistrationBoolFieldBinding((FrameLayout) rootView, required, switcher, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
