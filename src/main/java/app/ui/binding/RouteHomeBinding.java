/*
 * Binds a LinearLayout root to an ActivityBar, a TabLayoutPlus and a ViewPager2 found by ID.
 * inflate creates the layout, optionally adds it to a parent and delegates to bind. bind looks up
 * bar, indicator and pager in that order. If any is missing, it throws a NullPointerException with
 * the missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.TabLayoutPlus;

import my.delivery.R;

public final class RouteHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityBar bar;

  @NonNull
  public final TabLayoutPlus indicator;

  @NonNull
  public final ViewPager2 pager;

  private RouteHomeBinding(@NonNull LinearLayout rootView, @NonNull ActivityBar bar,
      @NonNull TabLayoutPlus indicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.bar = bar;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the LinearLayout root instead of the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.route_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteHomeBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing view is reported; e.g. with both indicator and pager absent the
    // message names indicator.
    missingId: {
      id = R.id.bar;
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayoutPlus indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root other than LinearLayout throws
      // ClassCastException.
      return new RouteHomeBinding((LinearLayout) rootView, bar, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
