/*
 * Binds the empty route message row: title, subtitle and description texts inside a
 * ConstraintLayout root. inflate creates the row detached, optionally adds it to parent, and
 * passes it to bind. bind resolves the three texts by id and, if any is missing, throws, naming
 * the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the view `route_empty_message_view_holder.xml`.
 */
public final class RouteEmptyMessageBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView description;

  public final TextView subtitle;

  public final TextView title;

  private RouteEmptyMessageBinding(ConstraintLayout root, TextView description,
      TextView subtitle, TextView title) {
    this.root = root;
    this.description = description;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RouteEmptyMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.route_empty_message_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run description, subtitle, title; when several are missing, the earliest in that order
   * is reported, for example descriptionTextView when both it and titleTextView are absent.
   */
  public static RouteEmptyMessageBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RouteEmptyMessageBinding((ConstraintLayout) rootView, description, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
