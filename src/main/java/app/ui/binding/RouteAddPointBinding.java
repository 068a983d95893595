/*
 * Binds the add-point row of a route list: a LinearLayout root with an inner addPointContainer
 * LinearLayout and a title TextView. inflate builds the tree and passes the root to bind. bind
 * resolves both children by ID, in that order, and throws naming the first one missing.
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

public final class RouteAddPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addPointContainer;

  @NonNull
  public final TextView addPointTitleView;

  private RouteAddPointBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPointContainer, @NonNull TextView addPointTitleView) {
    this.rootView = rootView;
    this.addPointContainer = addPointContainer;
    this.addPointTitleView = addPointTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. A true attachToParent then
    // adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.route_add_point_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteAddPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addPointContainer;
      LinearLayout addPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPointContainer == null) {
        break missingId;
      }

      id = R.id.addPointTitleView;
      TextView addPointTitleView = ViewBindings.findChildViewById(rootView, id);
      if (addPointTitleView == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a LinearLayout. addPointContainer is a
      // separate descendant found by ID, not the root.
      return new RouteAddPointBinding((LinearLayout) rootView, addPointContainer, addPointTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
