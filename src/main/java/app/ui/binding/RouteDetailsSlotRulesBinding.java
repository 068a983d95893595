/*
 * Inflates the route details slot rules item and binds its rulesLinkView text child under a
 * FrameLayout root, optionally attaching the root to parent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RouteDetailsSlotRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView rulesLinkView;

  private RouteDetailsSlotRulesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView rulesLinkView) {
    this.rootView = rootView;
    this.rulesLinkView = rulesLinkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailsSlotRulesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view as the value handed to bind, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.route_details_item_slot_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteDetailsSlotRulesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With a single lookup, a failure always reports rulesLinkView.
    missingId: {
      id = R.id.rulesLinkView;
      TextView rulesLinkView = ViewBindings.findChildViewById(rootView, id);
      if (rulesLinkView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing rulesLinkView is reported before a
      // wrong root type would throw ClassCastException.
      return new RouteDetailsSlotRulesBinding((FrameLayout) rootView, rulesLinkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
