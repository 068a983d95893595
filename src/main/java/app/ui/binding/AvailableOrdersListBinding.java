/*
 * Holds typed references to the views of the available-orders list layout, so callers avoid
 * repeated ID lookups. inflate builds the hierarchy from the layout resource and hands its root to
 * bind. bind finds each required child by ID and either returns a fully populated instance or
 * throws, naming the first absent view. Instances are immutable; every field is set once in the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.pulltorefresh.PullToRefreshRecyclerView;

import my.delivery.R;

public final class AvailableOrdersListBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts the supplied view to RelativeLayout,
   * so a root of any other type fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ProgressBar loadingIndicator;

  public final ButtonPlus messageActionButton;

  public final LinearLayout messageContainer;

  public final TextView messageHeaderView;

  public final TextView messageView;

  public final PullToRefreshRecyclerView pullToRefreshRecyclerView;

  private AvailableOrdersListBinding(RelativeLayout rootView, ProgressBar loadingIndicator,
      ButtonPlus messageActionButton, LinearLayout messageContainer, TextView messageHeaderView,
      TextView messageView, PullToRefreshRecyclerView pullToRefreshRecyclerView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.messageActionButton = messageActionButton;
    this.messageContainer = messageContainer;
    this.messageHeaderView = messageHeaderView;
    this.messageView = messageView;
    this.pullToRefreshRecyclerView = pullToRefreshRecyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AvailableOrdersListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater build layout params from parent,
    // and it returns the layout's own root instead of parent; the root is then added by hand
    // below. A null parent works only when attachToParent is false, since otherwise addView would
    // be called on null.
    View root = inflater.inflate(R.layout.available_orders_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported: with the progress bar present but the action button
   * absent, id ends as R.id.messageActionButton and the later views are never searched.
   */
  public static AvailableOrdersListBinding bind(View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.messageActionButton;
      ButtonPlus messageActionButton = ViewBindings.findChildViewById(rootView, id);
      if (messageActionButton == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageHeaderView;
      TextView messageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.pullToRefreshRecyclerView;
      PullToRefreshRecyclerView pullToRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so no field of the result is null.
      return new AvailableOrdersListBinding((RelativeLayout) rootView, loadingIndicator,
          messageActionButton, messageContainer, messageHeaderView, messageView,
          pullToRefreshRecyclerView);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
