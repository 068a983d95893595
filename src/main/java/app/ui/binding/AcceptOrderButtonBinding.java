/*
 * Binds the accept order button layout to typed view references. inflate adds the layout's views
 * straight into the given parent, and bind then looks up the three required child views under that
 * parent and wraps them. The parent itself becomes the root, so callers get back the container
 * they passed in rather than a new view. A missing child stops binding with a NullPointerException
 * naming the absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.order_popup.view.ClippedView;

import my.delivery.R;

public final class AcceptOrderButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View deepBackgroundView;

  @NonNull
  public final ClippedView frontBackgroundView;

  @NonNull
  public final TextView titleView;

  private AcceptOrderButtonBinding(@NonNull View rootView, @NonNull View deepBackgroundView,
      @NonNull ClippedView frontBackgroundView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.deepBackgroundView = deepBackgroundView;
    this.frontBackgroundView = frontBackgroundView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptOrderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it is both where the layout's views are attached and the view
    // handed to bind afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; its return value is ignored
    // because parent is what gets bound.
    inflater.inflate(R.layout.accept_order_button, parent);
    return bind(parent);
  }

  @NonNull
  public static AcceptOrderButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup below sets id first, so a break leaves id at the first view not found; with
    // deepBackgroundView present but frontBackgroundView absent, the message names
    // frontBackgroundView.
    missingId: {
      id = R.id.deepBackgroundView;
      View deepBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (deepBackgroundView == null) {
        break missingId;
      }

      id = R.id.frontBackgroundView;
      ClippedView frontBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (frontBackgroundView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new AcceptOrderButtonBinding(rootView, deepBackgroundView, frontBackgroundView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
