/*
 * Binds the taxi tabs layout. inflate builds the tree, optionally attaches it and calls bind. bind
 * finds an ActivityBar, a TabLayoutPlus and a ViewPager2 under the LinearLayout root and returns
 * them with the root in a new instance. A missing view ends binding with an exception naming its
 * ID.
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

/**
 * A view binding class for the {@code R.layout.taxi_tabs_fragment} layout file.
 */
public final class TaxiTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActivityBar bar;

  /**
   * Looked up under the indicator ID, so the field name and the ID differ.
   */
  @NonNull
  public final TabLayoutPlus tabLayout;

  @NonNull
  public final ViewPager2 pager;

  private TaxiTabsBinding(@NonNull LinearLayout root, @NonNull ActivityBar bar,
      @NonNull TabLayoutPlus tabLayout, @NonNull ViewPager2 pager) {
    this.root = root;
    this.bar = bar;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaxiTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.taxi_tabs_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxiTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // If this view is missing, the message names the indicator ID, not tabLayout.
      id = R.id.indicator;
      TabLayoutPlus tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new TaxiTabsBinding((LinearLayout) rootView, bar, tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
