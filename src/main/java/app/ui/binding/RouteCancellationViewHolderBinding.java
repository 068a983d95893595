/*
 * Binds a row with one text view. inflate builds the linear-rooted layout, and bind finds
 * routeCancelTextView inside it. bind throws with that id's name if the view is absent.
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

public final class RouteCancellationViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView routeCancelTextView;

  private RouteCancellationViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView routeCancelTextView) {
    this.rootView = rootView;
    this.routeCancelTextView = routeCancelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteCancellationViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the layout root rather than parent. When a
    // parent is given, it only sets the layout params.
    View root = inflater.inflate(R.layout.route_cancellation_view_holder, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteCancellationViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.routeCancelTextView;
      // With a single lookup, id can only be routeCancelTextView when the error path below runs.
      TextView routeCancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (routeCancelTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A root of another type throws
      // ClassCastException.
      return new RouteCancellationViewHolderBinding((LinearLayout) rootView, routeCancelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
