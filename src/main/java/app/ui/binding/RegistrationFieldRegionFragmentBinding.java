/*
 * Binds the registration_field_region_fragment layout: a region label inside a FrameLayout root.
 * inflate creates the view tree and can attach it to a parent. bind then looks up the label and
 * returns the binding, or throws a NullPointerException carrying the label's resource name when it
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegistrationFieldRegionFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView currentRegionView;

  private RegistrationFieldRegionFragmentBinding(FrameLayout rootView,
      TextView currentRegionView) {
    this.rootView = rootView;
    this.currentRegionView = currentRegionView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RegistrationFieldRegionFragmentBinding bind(View rootView) {
    // Declared outside the block so the code after it can turn the failed id into a name; only
    // currentRegionView can reach that path.
    int id;
    missingId: {
      id = R.id.currentRegionView;
      TextView currentRegionView = ViewBindings.findChildViewById(rootView, id);
      if (currentRegionView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even when the label
      // exists.
      return new RegistrationFieldRegionFragmentBinding((FrameLayout) rootView, currentRegionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RegistrationFieldRegionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_field_region_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
