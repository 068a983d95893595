/*
 * Binds the taking home screen: a LinearLayout holding an archive button, an ActivityBar, an edit
 * bar container, a tab indicator, a ViewPager2 and a fragment container. inflate creates the
 * layout, and bind collects all six children, building the binding only when every one is found.
 * The binding only holds references; it sets up no adapter, tabs or fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.TabLayoutPlus;
import com.zenberel.utils.ButtonPlus;

import my.delivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TakingHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches the layout id archiveButton, so the two change together.
   */
  @NonNull
  public final ButtonPlus archiveButton;

  @NonNull
  public final ActivityBar bar;

  @NonNull
  public final FrameLayout editBar;

  @NonNull
  public final TabLayoutPlus indicator;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The binding keeps only the container view; it adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView surgeFragment;

  private TakingHomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPlus archiveButton, @NonNull ActivityBar bar, @NonNull FrameLayout editBar,
      @NonNull TabLayoutPlus indicator, @NonNull ViewPager2 pager,
      @NonNull FragmentContainerView surgeFragment) {
    this.rootView = rootView;
    this.archiveButton = archiveButton;
    this.bar = bar;
    this.editBar = editBar;
    this.indicator = indicator;
    this.pager = pager;
    this.surgeFragment = surgeFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakingHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params. A true
    // attachToParent then adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.taking_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakingHomeFragmentBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // Lookups run in name order: archiveButton, bar, editBar, indicator, pager, surgeFragment. For
    // example, with pager and surgeFragment both absent, id is left at R.id.pager and the message
    // names pager.
    missingId: {
      id = R.id.archiveButton;
      ButtonPlus archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.bar;
      // bar is looked up among descendants only, so it must be a child view, not the root.
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.editBar;
      FrameLayout editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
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

      id = R.id.surgeFragment;
      FragmentContainerView surgeFragment = ViewBindings.findChildViewById(rootView, id);
      if (surgeFragment == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a LinearLayout.
      return new TakingHomeFragmentBinding((LinearLayout) rootView, archiveButton, bar, editBar,
          indicator, pager, surgeFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
