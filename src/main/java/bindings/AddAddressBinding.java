/*
 * Wraps the add address layout: a FrameLayout root with one TextView, addAddress. inflate builds
 * it detached, adds it to parent when attachToParent is set, and hands the root to bind, which
 * finds the TextView among the root's descendants.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.add_address.
 */
public final class AddAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addAddress;

  private AddAddressBinding(@NonNull FrameLayout rootView, @NonNull TextView addAddress) {
    this.rootView = rootView;
    this.addAddress = addAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root rather than parent; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addAddress;
      // A null result means no view with this id exists under the root, and the break leads to the
      // NullPointerException that names it.
      TextView addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      return new AddAddressBinding((FrameLayout) rootView, addAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
