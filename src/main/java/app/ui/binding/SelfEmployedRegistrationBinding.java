/*
 * Binds a layout that is only a FrameLayout root, exposed again as container. bind checks for
 * null, casts the view and wraps it; inflate inflates the layout and passes the result to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class SelfEmployedRegistrationBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout container;

  private SelfEmployedRegistrationBinding(FrameLayout root, FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static SelfEmployedRegistrationBinding bind(View view) {
    // There are no child lookups, so the only failures are a null view, reported as
    // NullPointerException "rootView", and a root that is not a FrameLayout, reported by the cast
    // below.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) view;

    return new SelfEmployedRegistrationBinding((FrameLayout) view, container);
  }

  public static SelfEmployedRegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.self_employed_registration_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
