/*
 * Binds a route details list item whose LinearLayout root holds a counter TextView and a nested
 * LinearLayout for manually assigned orders. inflate builds it without attaching it, attaches it
 * on request and calls bind. bind resolves both children and throws with the name of the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RouteDetailsItemManualAssignOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final LinearLayout newManualAssignOrdersView;

  private RouteDetailsItemManualAssignOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView counter, @NonNull LinearLayout newManualAssignOrdersView) {
    this.rootView = rootView;
    this.counter = counter;
    this.newManualAssignOrdersView = newManualAssignOrdersView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailsItemManualAssignOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching the root; attaching happens only through addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.route_details_item_manual_assign_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailsItemManualAssignOrdersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.newManualAssignOrdersView;
      // This is a LinearLayout below the root, found by its own id; it is not the root itself.
      LinearLayout newManualAssignOrdersView = ViewBindings.findChildViewById(rootView, id);
      if (newManualAssignOrdersView == null) {
        break missingId;
      }

      // The root cast is deferred until both lookups pass, so a missing child is reported before a
      // wrong root type.
      return new RouteDetailsItemManualAssignOrdersBinding((LinearLayout) rootView, counter,
          newManualAssignOrdersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
