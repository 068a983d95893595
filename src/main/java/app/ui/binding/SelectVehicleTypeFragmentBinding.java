/*
 * Binds the vehicle type selection screen: a LinearLayout root with a back ImageView, a title, an
 * inner LinearLayout, an ErrorView and a ProgressView. inflate creates the tree and hands its root
 * to bind. bind resolves the five children by ID and returns a binding only if all are present;
 * otherwise it throws with the resource name of the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.ErrorView;
import ru.mibetec.base.ui.views.ProgressView;

public final class SelectVehicleTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the ID backNavigationButton; the field name and the ID differ.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ErrorView errorView;

  /**
   * Found by the ID layout, as a descendant of the root; it is not the root itself.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView title;

  private SelectVehicleTypeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ErrorView errorView, @NonNull LinearLayout layout,
      @NonNull ProgressView progressView, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.errorView = errorView;
    this.layout = layout;
    this.progressView = progressView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectVehicleTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_vehicle_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVehicleTypeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. If both errorView and title are missing,
    // id is R.id.errorView when the break happens, so only that name appears.
    missingId: {
      id = R.id.backNavigationButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SelectVehicleTypeFragmentBinding((LinearLayout) rootView, backButton, errorView,
          layout, progressView, title);
    }
    // Reached only through a break, with id holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
