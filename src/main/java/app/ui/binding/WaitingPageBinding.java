/*
 * Binds the waiting page screen: an ActivityBar, a FrameLayout named fragmentContainer and a
 * SwipeRefreshLayout under a LinearLayout root. bind finds the three children in the order
 * activityBar, fragmentContainer, swipeRefreshLayout and throws on the first one absent. inflate
 * inflates the layout detached, adds it to parent when attachToParent is true, and returns bind's
 * result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

public final class WaitingPageBinding implements ViewBinding {
  private final LinearLayout root;

  public final ActivityBar activityBar;

  /**
   * Typed as FrameLayout, so the child found by R.id.fragmentContainer must be a FrameLayout or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  public final FrameLayout fragmentContainer;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private WaitingPageBinding(LinearLayout root, ActivityBar activityBar, FrameLayout fragmentContainer,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.activityBar = activityBar;
    this.fragmentContainer = fragmentContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static WaitingPageBinding bind(View view) {
    int id;
    // If swipeRefreshLayout alone is missing, both earlier lookups succeed, id ends as
    // R.id.swipeRefreshLayout, and the exception message names that resource.
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(view, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new WaitingPageBinding((LinearLayout) view, activityBar, fragmentContainer,
          swipeRefreshLayout);
    }
    // The NullPointerException is thrown instead of returning a partial binding, so no caller ever
    // sees a null view field.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WaitingPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiting_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
