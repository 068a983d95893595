/*
 * Gives typed access to a header TextView and a required mark, typed only as View, under the
 * LinearLayout root of registration_v2_header_fragment. inflate builds the layout and passes the
 * root to bind. bind finds both views by id, headerView first, and throws naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Binding for
 * {@link R.layout#registration_v2_header_fragment registration_v2_header_fragment.xml}
 */
public final class RegistrationV2HeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView headerView;

  /**
   * Typed as a plain View, so a view of any class with this id is accepted and no cast can fail.
   */
  public final View requiredMark;

  private RegistrationV2HeaderBinding(LinearLayout rootView, TextView headerView, View requiredMark) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.requiredMark = requiredMark;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RegistrationV2HeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_v2_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegistrationV2HeaderBinding bind(View rootView) {
    int id;
    // Failed lookups break out here with id left on the view sought. If headerView is absent,
    // requiredMark is never searched and the message names headerView.
    missingId: {
      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, R.id.headerView);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.requiredMark;
      View requiredMark = ViewBindings.findChildViewById(rootView, R.id.requiredMark);
      if (requiredMark == null) {
        break missingId;
      }

      return new RegistrationV2HeaderBinding((LinearLayout) rootView, headerView, requiredMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
