/*
 * Binds the completed orders list layout to typed fields. inflate creates the view tree detached,
 * attaches it to parent only when asked, and hands it to bind, which resolves the message text and
 * the refresh list by id before building the binding.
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
 * A view binding for the view `completed_orders_list_fragment.xml`.
 */
public final class CompletedOrdersListBinding implements ViewBinding {
  private final RelativeLayout root;

  public final TextView message;

  /**
   * Looked up under the id pullToRefreshRecyclerView, so the field name differs from the layout
   * id.
   */
  public final PullToRefreshRecyclerView pullToRefresh;

  private CompletedOrdersListBinding(RelativeLayout root, TextView message,
      PullToRefreshRecyclerView pullToRefresh) {
    this.root = root;
    this.message = message;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static CompletedOrdersListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.completed_orders_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss; the cast of rootView to RelativeLayout
   * throws a ClassCastException if the layout root is another type.
   */
  public static CompletedOrdersListBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.messageView;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pullToRefreshRecyclerView;
      PullToRefreshRecyclerView pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      return new CompletedOrdersListBinding((RelativeLayout) rootView, message, pullToRefresh);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
