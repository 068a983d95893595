/*
 * Binds the map_action_type_fragment layout, whose root is a RelativeLayout, to seven required
 * children: two RelativeLayouts, two ImageViews and three TextViews. inflate creates the view tree
 * and hands its root to bind, so both entry points end in the same lookup. bind also works on a
 * tree inflated elsewhere, as long as the tree carries every id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class MapActionTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView iconPoint;

  @NonNull
  public final ImageView iconRoute;

  @NonNull
  public final RelativeLayout showPointButton;

  @NonNull
  public final RelativeLayout showRouteButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private MapActionTypeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull ImageView iconPoint, @NonNull ImageView iconRoute,
      @NonNull RelativeLayout showPointButton, @NonNull RelativeLayout showRouteButton,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.iconPoint = iconPoint;
    this.iconRoute = iconRoute;
    this.showPointButton = showPointButton;
    this.showRouteButton = showRouteButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActionTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the view parent-based layout parameters
    // either way. Attaching happens only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.map_action_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActionTypeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was absent.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.iconPoint;
      ImageView iconPoint = ViewBindings.findChildViewById(rootView, id);
      if (iconPoint == null) {
        break missingId;
      }

      id = R.id.iconRoute;
      ImageView iconRoute = ViewBindings.findChildViewById(rootView, id);
      if (iconRoute == null) {
        break missingId;
      }

      id = R.id.showPointButton;
      RelativeLayout showPointButton = ViewBindings.findChildViewById(rootView, id);
      if (showPointButton == null) {
        break missingId;
      }

      // If only showRouteButton is absent, the first four lookups succeed and this fifth one
      // breaks with id set to R.id.showRouteButton. subtitleTextView and titleTextView are then
      // never searched.
      id = R.id.showRouteButton;
      RelativeLayout showRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (showRouteButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // child was found.
      return new MapActionTypeFragmentBinding((RelativeLayout) rootView, cancelButton, iconPoint,
          iconRoute, showPointButton, showRouteButton, subtitleTextView, titleTextView);
    }
    // Reached only through a break. The NullPointerException carries the resource name, so a
    // layout that has lost a child fails here at bind time rather than later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
