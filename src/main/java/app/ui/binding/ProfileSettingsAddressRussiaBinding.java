/*
 * Binds the profile address settings form: a BaseLinearLayout root with address and postal code
 * TextRequisiteFields, plus a SwitchMaterial and its title TextView. inflate creates the tree and
 * hands its root to bind. bind looks up the four children in order, stops at the first one absent
 * and throws with its resource name. The container field is the root itself, so callers reach the
 * form's layout through either container or getRoot().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteField;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class ProfileSettingsAddressRussiaBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final TextRequisiteField addressField;

  @NonNull
  public final SwitchMaterial addressMatchesPassportCheckbox;

  @NonNull
  public final TextView addressMatchesPassportTitle;

  @NonNull
  public final TextRequisiteField postalCodeField;

  /**
   * Holds the same object as rootView; bind sets it by cast, not by an ID lookup.
   */
  @NonNull
  public final BaseLinearLayout container;

  private ProfileSettingsAddressRussiaBinding(@NonNull BaseLinearLayout rootView,
      @NonNull TextRequisiteField addressField,
      @NonNull SwitchMaterial addressMatchesPassportCheckbox,
      @NonNull TextView addressMatchesPassportTitle,
      @NonNull TextRequisiteField postalCodeField, @NonNull BaseLinearLayout container) {
    this.rootView = rootView;
    this.addressField = addressField;
    this.addressMatchesPassportCheckbox = addressMatchesPassportCheckbox;
    this.addressMatchesPassportTitle = addressMatchesPassportTitle;
    this.postalCodeField = postalCodeField;
    this.container = container;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsAddressRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. Adding to parent happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_settings_address_russia_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsAddressRussiaBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup so that, after a break, the exception message can
    // name the missing view. If addressField and the checkbox exist but
    // addressMatchesPassportTitle does not, the message names addressMatchesPassportTitle.
    missingId: {
      id = R.id.addressField;
      TextRequisiteField addressField = ViewBindings.findChildViewById(rootView, id);
      if (addressField == null) {
        break missingId;
      }

      // This field must be a SwitchMaterial. Any other view type with this ID
      // fails the assignment.
      id = R.id.addressMatchesPassportCheckbox;
      SwitchMaterial addressMatchesPassportCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addressMatchesPassportCheckbox == null) {
        break missingId;
      }

      id = R.id.addressMatchesPassportTitle;
      TextView addressMatchesPassportTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressMatchesPassportTitle == null) {
        break missingId;
      }

      id = R.id.postalCodeField;
      TextRequisiteField postalCodeField = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeField == null) {
        break missingId;
      }

      // The child lookup does not match the root view, so the container comes from a cast. A root
      // of another type throws ClassCastException.
      BaseLinearLayout container = (BaseLinearLayout) rootView;

      return new ProfileSettingsAddressRussiaBinding((BaseLinearLayout) rootView, addressField,
          addressMatchesPassportCheckbox, addressMatchesPassportTitle, postalCodeField, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
