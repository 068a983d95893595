/*
 * Wraps the inflated route finish time row: a FrameLayout root holding one TextView that is found
 * by id. Both inflate overloads inflate the layout detached and then call bind, which looks the
 * TextView up under the root and builds the binding, or throws if it is absent.
 */
package app.ui.binding;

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
 * Holds the views of R.layout.route_finish_time_view_holder.
 */
public final class RouteFinishTimeViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView routeEndTimeTextView;

  private RouteFinishTimeViewHolderBinding(@NonNull FrameLayout rootView, @NonNull TextView routeEndTimeTextView) {
    this.rootView = rootView;
    this.routeEndTimeTextView = routeEndTimeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteFinishTimeViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater take layout params from it while attaching stays manual;
   * parent must be non-null when attachToParent is true, or addView throws.
   */
  @NonNull
  public static RouteFinishTimeViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_finish_time_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteFinishTimeViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was missing.
    missingId: {
      id = R.id.routeEndTimeTextView;
      TextView routeEndTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (routeEndTimeTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new RouteFinishTimeViewHolderBinding((FrameLayout) rootView, routeEndTimeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
