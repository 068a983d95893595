/*
 * Wraps a layout whose root is a RadioGroup. bind does no child lookup: it only rejects null and
 * casts the root. The same RadioGroup is both getRoot and radioGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class RegistrationEmploymentTypeBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioGroup radioGroup;

  private RegistrationEmploymentTypeBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationEmploymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the RadioGroup root itself rather than the parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_v2_employment_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationEmploymentTypeBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and produce a holder with null
    // fields; the exception message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the group, so a root of any other type throws ClassCastException.
    RadioGroup radioGroup = (RadioGroup) rootView;

    return new RegistrationEmploymentTypeBinding((RadioGroup) rootView, radioGroup);
  }
}
