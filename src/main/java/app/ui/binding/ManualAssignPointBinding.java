/*
 * Binds the manual_assign_item_point layout, three TextViews under a FrameLayout root. bind looks
 * up address, then the view with id R.id.id, then pointer, and throws naming the first one it does
 * not find.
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

public final class ManualAssignPointBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView address;

  /**
   * Filled from the view whose resource id is R.id.id. bind also uses a local int called id for
   * the current lookup.
   */
  public final TextView idView;

  public final TextView pointer;

  private ManualAssignPointBinding(FrameLayout rootView, TextView address,
      TextView idView, TextView pointer) {
    this.rootView = rootView;
    this.address = address;
    this.idView = idView;
    this.pointer = pointer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ManualAssignPointBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_assign_item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManualAssignPointBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // id now holds R.id.id itself, so if this lookup fails the error message names that
      // resource.
      id = R.id.id;
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.pointer;
      TextView pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. The cast needs the root to be a
      // FrameLayout.
      return new ManualAssignPointBinding((FrameLayout) rootView, address, idView, pointer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
