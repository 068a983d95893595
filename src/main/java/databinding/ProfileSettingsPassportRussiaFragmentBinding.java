/*
 * Binds the passport form layout under a LinearLayout root: six input fields of project types (two
 * date fields, four text fields) and two CustomTextInputLayout wrappers. Both inflate forms build
 * the layout and hand it to bind. bind looks up each view by id and throws a NullPointerException
 * naming the first id not found. The constructor is private, so every instance comes from bind
 * with all eight views present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.profile.settings.views.DateRequisiteField;
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteField;
import ru.mibetec.base.ui.views.CustomTextInputLayout;

import my.delivery.R;

/**
 * Holds the views of R.layout.profile_settings_passport_russia_fragment.
 */
public final class ProfileSettingsPassportRussiaFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateRequisiteField dateOfBirthField;

  @NonNull
  public final CustomTextInputLayout dateOfBirthLayout;

  @NonNull
  public final CustomTextInputLayout passportIssueDateLayout;

  @NonNull
  public final DateRequisiteField passportIssueDateField;

  @NonNull
  public final TextRequisiteField passportIssuerField;

  @NonNull
  public final TextRequisiteField passportNumberField;

  @NonNull
  public final TextRequisiteField passportPostalIndexField;

  @NonNull
  public final TextRequisiteField passportRegistrationField;

  /**
   * Parameter order differs from field order: the six fields come first and the two layouts last,
   * matching the order bind finds them. A new view must go in at the same position both here and
   * in the call inside bind.
   */
  private ProfileSettingsPassportRussiaFragmentBinding(@NonNull LinearLayout rootView, @NonNull DateRequisiteField dateOfBirthField, @NonNull DateRequisiteField passportIssueDateField, @NonNull TextRequisiteField passportIssuerField, @NonNull TextRequisiteField passportNumberField, @NonNull TextRequisiteField passportPostalIndexField, @NonNull TextRequisiteField passportRegistrationField, @NonNull CustomTextInputLayout dateOfBirthLayout, @NonNull CustomTextInputLayout passportIssueDateLayout) {
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.passportIssueDateLayout = passportIssueDateLayout;
    this.rootView = rootView;
    this.dateOfBirthField = dateOfBirthField;
    this.passportIssueDateField = passportIssueDateField;
    this.passportIssuerField = passportIssuerField;
    this.passportNumberField = passportNumberField;
    this.passportPostalIndexField = passportPostalIndexField;
    this.passportRegistrationField = passportRegistrationField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsPassportRussiaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsPassportRussiaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach even when attachToParent is true. parent only supplies layout
    // params, and the addView below does the attaching, which throws on a null parent.
    View root = inflater.inflate(R.layout.profile_settings_passport_russia_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsPassportRussiaFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six fields are looked up before the two layouts, so if both a field and a layout are
      // missing, the exception names the field.
      id = R.id.dateOfBirthField;
      DateRequisiteField dateOfBirthField = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthField == null) {
        break missingId;
      }

      id = R.id.passportIssueDateField;
      DateRequisiteField passportIssueDateField = ViewBindings.findChildViewById(rootView, id);
      if (passportIssueDateField == null) {
        break missingId;
      }

      id = R.id.passportIssuerField;
      TextRequisiteField passportIssuerField = ViewBindings.findChildViewById(rootView, id);
      if (passportIssuerField == null) {
        break missingId;
      }

      id = R.id.passportNumberField;
      TextRequisiteField passportNumberField = ViewBindings.findChildViewById(rootView, id);
      if (passportNumberField == null) {
        break missingId;
      }

      id = R.id.passportPostalIndexField;
      TextRequisiteField passportPostalIndexField = ViewBindings.findChildViewById(rootView, id);
      if (passportPostalIndexField == null) {
        break missingId;
      }

      id = R.id.passportRegistrationField;
      TextRequisiteField passportRegistrationField = ViewBindings.findChildViewById(rootView, id);
      if (passportRegistrationField == null) {
        break missingId;
      }

      id = R.id.dateOfBirthLayout;
      CustomTextInputLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.passportIssueDateLayout;
      CustomTextInputLayout passportIssueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (passportIssueDateLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type throws
      // ClassCastException rather than the missing-view error.
      return new ProfileSettingsPassportRussiaFragmentBinding((LinearLayout) rootView, dateOfBirthField, passportIssueDateField, passportIssuerField, passportNumberField, passportPostalIndexField, passportRegistrationField, dateOfBirthLayout, passportIssueDateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
