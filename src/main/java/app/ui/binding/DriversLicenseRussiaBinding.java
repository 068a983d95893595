/*
 * Binds the driver's license settings layout: a fragment container, a description text, and the
 * root linear layout exposed a second time as content. inflate creates the tree detached,
 * optionally adds it to parent, and delegates to bind. bind resolves the two child views by id and
 * throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the view `profile_settings_drivers_license_russia_fragment.xml`.
 */
public final class DriversLicenseRussiaBinding implements ViewBinding {
  private final LinearLayout root;

  public final FragmentContainerView container;

  public final TextView description;

  /**
   * The same object as root; bind casts rootView and stores it in both fields.
   */
  public final LinearLayout content;

  private DriversLicenseRussiaBinding(LinearLayout root,
      FragmentContainerView container, TextView description,
      LinearLayout content) {
    this.root = root;
    this.container = container;
    this.description = description;
    this.content = content;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DriversLicenseRussiaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_settings_drivers_license_russia_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DriversLicenseRussiaBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // The container is checked before the description, so when both are missing the message
      // names the container id.
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is rootView itself; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      return new DriversLicenseRussiaBinding((LinearLayout) rootView, container, description,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
