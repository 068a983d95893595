/*
 * Binds the citizenship registration layout, whose root is a single RadioGroup. inflate creates it
 * detached, optionally adds it to parent, and bind stores that root as both root and radioGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * A view binding for the view `registration_v2_citizenship_fragment.xml`.
 */
public final class RegistrationCitizenshipBinding implements ViewBinding {
  private final RadioGroup root;

  public final RadioGroup radioGroup;

  private RegistrationCitizenshipBinding(RadioGroup root, RadioGroup radioGroup) {
    this.root = root;
    this.radioGroup = radioGroup;
  }

  @Override
  public RadioGroup getRoot() {
    return root;
  }

  public static RegistrationCitizenshipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_v2_citizenship_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups are done; a null rootView throws NullPointerException with message
   * "rootView", and a root that is not a RadioGroup fails the cast.
   */
  public static RegistrationCitizenshipBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadioGroup radioGroup = (RadioGroup) rootView;

    return new RegistrationCitizenshipBinding((RadioGroup) rootView, radioGroup);
  }
}
