/*
 * Binds a layout that is inflated straight into a given parent, which then serves as the root.
 * inflate requires a parent, adds the layout's views to it and binds parent. bind finds the
 * TextView and the CheckBox below that root in order and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegistrationRulesFieldViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind receives, usually the parent from
   * inflate, so no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView eulaView;

  @NonNull
  public final CheckBox termsCheckbox;

  private RegistrationRulesFieldViewBinding(@NonNull View rootView, @NonNull TextView eulaView,
      @NonNull CheckBox termsCheckbox) {
    this.rootView = rootView;
    this.eulaView = eulaView;
    this.termsCheckbox = termsCheckbox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationRulesFieldViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eulaView;
      TextView eulaView = ViewBindings.findChildViewById(rootView, id);
      if (eulaView == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any view whose children include both ids is
      // accepted.
      return new RegistrationRulesFieldViewBinding(rootView, eulaView, termsCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RegistrationRulesFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The null check runs before inflation, since the layout is attached straight into parent and
    // bind is then given parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is not used because parent is
    // already known. The later search covers everything under parent, not only the views just
    // added.
    inflater.inflate(R.layout.registration_rules_field_view, parent);
    return RegistrationRulesFieldViewBinding.bind(parent);
  }
}
