/*
 * Binds a settings form layout whose BaseLinearLayout root holds two TextRequisiteField inputs,
 * loginField and passportField, each with its own CustomTextInputLayout. inflate creates the tree
 * and gives its root to bind, which looks up the four ids in order and returns a binding only when
 * all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteField;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;
import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class SberbankCodRussiaBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  /**
   * Each TextRequisiteField and its CustomTextInputLayout have separate ids and separate fields,
   * so code can reach the input and its layout without walking the view tree.
   */
  @NonNull
  public final TextRequisiteField loginField;

  @NonNull
  public final CustomTextInputLayout loginFieldLayout;

  @NonNull
  public final TextRequisiteField passportField;

  @NonNull
  public final CustomTextInputLayout passportFieldLayout;

  private SberbankCodRussiaBinding(@NonNull BaseLinearLayout rootView,
      @NonNull TextRequisiteField loginField, @NonNull CustomTextInputLayout loginFieldLayout,
      @NonNull TextRequisiteField passportField,
      @NonNull CustomTextInputLayout passportFieldLayout) {
    this.rootView = rootView;
    this.loginField = loginField;
    this.loginFieldLayout = loginFieldLayout;
    this.passportField = passportField;
    this.passportFieldLayout = passportFieldLayout;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SberbankCodRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind; when attachToParent is true,
    // addView attaches it and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.profile_settings_sberbank_cod_russia_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SberbankCodRussiaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loginField;
      TextRequisiteField loginField = ViewBindings.findChildViewById(rootView, id);
      if (loginField == null) {
        break missingId;
      }

      // The layout lookup follows the field lookup, so if both loginField and loginFieldLayout are
      // absent the message names loginField.
      id = R.id.loginFieldLayout;
      CustomTextInputLayout loginFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginFieldLayout == null) {
        break missingId;
      }

      id = R.id.passportField;
      TextRequisiteField passportField = ViewBindings.findChildViewById(rootView, id);
      if (passportField == null) {
        break missingId;
      }

      id = R.id.passportFieldLayout;
      CustomTextInputLayout passportFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (passportFieldLayout == null) {
        break missingId;
      }

      // The BaseLinearLayout cast runs only after all four lookups, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new SberbankCodRussiaBinding((BaseLinearLayout) rootView, loginField, loginFieldLayout,
          passportField, passportFieldLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
