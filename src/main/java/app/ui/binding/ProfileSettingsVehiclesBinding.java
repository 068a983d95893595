/*
 * Binds the profile settings vehicles screen: bind finds addVehicleButton and vehiclesLinearLayout
 * under a LinearLayout root and stores them for callers. A missing one throws NullPointerException
 * with its resource name, checked in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.delivery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileSettingsVehiclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView rather than a Button, so the view under this id may be any TextView, including
   * subclasses such as Button.
   */
  @NonNull
  public final TextView addVehicleButton;

  @NonNull
  public final LinearLayout vehiclesLinearLayout;

  private ProfileSettingsVehiclesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addVehicleButton, @NonNull LinearLayout vehiclesLinearLayout) {
    this.rootView = rootView;
    this.addVehicleButton = addVehicleButton;
    this.vehiclesLinearLayout = vehiclesLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added to it by hand after
    // inflating.
    View root = inflater.inflate(R.layout.profile_settings_vehicles_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsVehiclesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.addVehicleButton;
      TextView addVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (addVehicleButton == null) {
        break missingId;
      }

      id = R.id.vehiclesLinearLayout;
      LinearLayout vehiclesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesLinearLayout == null) {
        break missingId;
      }

      // The root cast happens last; a root of another type throws ClassCastException only after
      // both children are found.
      return new ProfileSettingsVehiclesBinding((LinearLayout) rootView, addVehicleButton,
          vehiclesLinearLayout);
    }
    // If both views are missing, only addVehicleButton is reported, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
