/*
 * Binds the route_onboarding_view_holder layout: a LinearLayout exposed as helpButton, an icon and
 * a title, all under a FrameLayout root. inflate creates the tree and passes it to bind. bind
 * builds the holder only when all three views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RouteOnboardingItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout, because that is the type bind assigns it to. A different widget under
   * R.id.helpButton would fail with a ClassCastException.
   */
  public final LinearLayout helpButton;

  public final ImageView iconView;

  public final TextView titleView;

  private RouteOnboardingItemBinding(FrameLayout rootView,
      LinearLayout helpButton, ImageView iconView, TextView titleView) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RouteOnboardingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_onboarding_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteOnboardingItemBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the id just tried. For example,
    // if helpButton and iconView exist but titleView does not, the error uses the resource name of
    // R.id.titleView.
    missingId: {
      id = R.id.helpButton;
      LinearLayout helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new RouteOnboardingItemBinding((FrameLayout) rootView, helpButton, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
