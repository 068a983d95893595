/*
 * Binds the route_rules_view_holder_new layout, a LinearLayout root, to five required children: a
 * nested LinearLayout and four TextViews. inflate creates the tree and forwards its root to bind.
 * bind looks up each id in order and throws at the first absent one, so a caller gets either a
 * binding with every field set or no binding at all.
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

public final class RouteRulesViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout onlineTimeContainer;

  @NonNull
  public final TextView onlineTimeTitleView;

  @NonNull
  public final TextView onlineTimeValueView;

  @NonNull
  public final TextView slotDurationView;

  @NonNull
  public final TextView timeIntervalView;

  private RouteRulesViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout onlineTimeContainer, @NonNull TextView onlineTimeTitleView,
      @NonNull TextView onlineTimeValueView, @NonNull TextView slotDurationView,
      @NonNull TextView timeIntervalView) {
    this.rootView = rootView;
    this.onlineTimeContainer = onlineTimeContainer;
    this.onlineTimeTitleView = onlineTimeTitleView;
    this.onlineTimeValueView = onlineTimeValueView;
    this.slotDurationView = slotDurationView;
    this.timeIntervalView = timeIntervalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteRulesViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout parameters. addView
    // attaches it when asked, and that step fails with a null parent.
    View root = inflater.inflate(R.layout.route_rules_view_holder_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteRulesViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For a tree that lacks only timeIntervalView, four lookups succeed and the fifth breaks with
    // id set to R.id.timeIntervalView, so the error names that view. The views already found are
    // simply dropped.
    missingId: {
      id = R.id.onlineTimeContainer;
      LinearLayout onlineTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlineTimeContainer == null) {
        break missingId;
      }

      id = R.id.onlineTimeTitleView;
      TextView onlineTimeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (onlineTimeTitleView == null) {
        break missingId;
      }

      id = R.id.onlineTimeValueView;
      TextView onlineTimeValueView = ViewBindings.findChildViewById(rootView, id);
      if (onlineTimeValueView == null) {
        break missingId;
      }

      id = R.id.slotDurationView;
      TextView slotDurationView = ViewBindings.findChildViewById(rootView, id);
      if (slotDurationView == null) {
        break missingId;
      }

      id = R.id.timeIntervalView;
      TextView timeIntervalView = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child exists.
      return new RouteRulesViewHolderBinding((LinearLayout) rootView, onlineTimeContainer,
          onlineTimeTitleView, onlineTimeValueView, slotDurationView, timeIntervalView);
    }
    // Reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
