/*
 * Inflates or wraps the api_url_fragment layout and keeps typed references to its bar and its
 * list. inflate creates the view tree and passes it to bind. bind looks up each required child by
 * id and builds the holder only when all of them are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.delivery.ui.ActivityBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class ApiUrlBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ActivityBar activityBar;

  public final RecyclerView recyclerView;

  private ApiUrlBinding(ConstraintLayout rootView, ActivityBar activityBar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ApiUrlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent can still supply
    // layout params. Attaching is done below, so the root is added at most once. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.api_url_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ApiUrlBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ApiUrlBinding((ConstraintLayout) rootView, activityBar, recyclerView);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
