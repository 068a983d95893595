/*
 * Binds a citizenship choice field whose layout root is itself a RadioGroup holding domestic and
 * foreign radio buttons. inflate builds the field and hands it to bind. bind exposes the root
 * twice, as getRoot and as group, and finds the two buttons by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegistrationCitizenshipFieldBinding implements ViewBinding {
  private final RadioGroup rootView;

  public final RadioGroup group;

  public final RadioButton domestic;

  public final RadioButton foreign;

  private RegistrationCitizenshipFieldBinding(RadioGroup rootView, RadioGroup group,
      RadioButton domestic, RadioButton foreign) {
    this.rootView = rootView;
    this.group = group;
    this.domestic = domestic;
    this.foreign = foreign;
  }

  @Override
  public RadioGroup getRoot() {
    return rootView;
  }

  public static RegistrationCitizenshipFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_citizenship_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegistrationCitizenshipFieldBinding bind(View rootView) {
    // The group is the root itself, because findChildViewById searches only descendants. Casting
    // first means a root of another type fails with ClassCastException before any child lookup.
    RadioGroup group = (RadioGroup) rootView;

    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // domestic is checked before foreign, so if both are missing the message names domestic.
    missingId: {
      id = R.id.domestic;
      RadioButton domestic = ViewBindings.findChildViewById(rootView, id);
      if (domestic == null) {
        break missingId;
      }

      id = R.id.foreign;
      RadioButton foreign = ViewBindings.findChildViewById(rootView, id);
      if (foreign == null) {
        break missingId;
      }

      return new RegistrationCitizenshipFieldBinding((RadioGroup) rootView, group, domestic,
          foreign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
