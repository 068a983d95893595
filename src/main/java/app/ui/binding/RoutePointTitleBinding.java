/*
 * Wraps route_point_title_view_holder, whose root is a single TextView, and exposes that root
 * again as title. inflate builds the layout, and bind null-checks and casts the root without
 * looking up any child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * Binding for
 * {@link R.layout#route_point_title_view_holder route_point_title_view_holder.xml}
 */
public final class RoutePointTitleBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView title;

  private RoutePointTitleBinding(TextView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static RoutePointTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_point_title_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoutePointTitleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root itself, so it and getRoot() return one object. A root that is not a
    // TextView throws ClassCastException here.
    TextView title = (TextView) rootView;

    return new RoutePointTitleBinding((TextView) rootView, title);
  }
}
