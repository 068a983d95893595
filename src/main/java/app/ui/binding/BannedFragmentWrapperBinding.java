/*
 * Binds the banned-screen wrapper layout and exposes its ActivityBar and FragmentContainerView.
 * bind looks up both children in a fixed order and stops at the first one missing. inflate always
 * inflates detached, attaches by hand if asked, and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

public final class BannedFragmentWrapperBinding implements ViewBinding {
  private final LinearLayout root;

  public final ActivityBar activityBar;

  public final FragmentContainerView fragmentContainer;

  private BannedFragmentWrapperBinding(LinearLayout root, ActivityBar activityBar,
      FragmentContainerView fragmentContainer) {
    this.root = root;
    this.activityBar = activityBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static BannedFragmentWrapperBinding bind(View view) {
    int id;
    // Lookups run bar, then container, and id is overwritten before each one, so on break it names
    // exactly the first child that was absent.
    missingId: {
      id = R.id.bar;
      ActivityBar activityBar = ViewBindings.findChildViewById(view, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new BannedFragmentWrapperBinding((LinearLayout) view, activityBar, fragmentContainer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BannedFragmentWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while the returned
    // view stays the inflated root, which bind needs; attaching through inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.banned_fragment_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
