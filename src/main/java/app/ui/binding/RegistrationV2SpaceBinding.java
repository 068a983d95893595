/*
 * Wraps a layout whose only bound view is its root: bind exposes that one view both as the root
 * and as space, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class RegistrationV2SpaceBinding implements ViewBinding {
  private final View rootView;

  public final View space;

  private RegistrationV2SpaceBinding(View rootView, View space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RegistrationV2SpaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_v2_space_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegistrationV2SpaceBinding bind(View rootView) {
    // The only check bind makes: a null root fails here with the message rootView instead of
    // failing later at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    View space = (View) rootView;

    return new RegistrationV2SpaceBinding(rootView, space);
  }
}
