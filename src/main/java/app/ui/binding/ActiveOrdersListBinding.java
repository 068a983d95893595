/*
 * Ties the views of the active orders list layout to typed fields. inflate builds the tree without
 * attaching it, adds it to parent only on request, and passes the root to bind. bind finds the
 * message text and the pull-to-refresh list by id, then either returns a binding holding both or
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenberel.utils.pulltorefresh.PullToRefreshRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the view `active_orders_list_fragment.xml`.
 */
public final class ActiveOrdersListBinding implements ViewBinding {
  private final RelativeLayout root;

  public final TextView message;

  public final PullToRefreshRecyclerView pullToRefreshRecyclerView;

  private ActiveOrdersListBinding(RelativeLayout root, TextView message,
      PullToRefreshRecyclerView pullToRefreshRecyclerView) {
    this.root = root;
    this.message = message;
    this.pullToRefreshRecyclerView = pullToRefreshRecyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ActiveOrdersListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // while leaving the adding to the next step; with attachToParent true, parent must be non-null
    // since addView is called on it.
    View root = inflater.inflate(R.layout.active_orders_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActiveOrdersListBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.messageView;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pullToRefreshRecyclerView;
      PullToRefreshRecyclerView pullToRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshRecyclerView == null) {
        break missingId;
      }

      return new ActiveOrdersListBinding((RelativeLayout) rootView, message, pullToRefreshRecyclerView);
    }
    // Reached only through a break, so id is the first lookup that failed, for example
    // R.id.messageView when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
