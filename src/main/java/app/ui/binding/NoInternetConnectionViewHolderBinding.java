/*
 * Gives typed access to the title and subtitle labels of the no_internet_connection_view_holder
 * layout. inflate builds the tree with the parent's layout params and optionally attaches it. bind
 * then resolves both labels and returns the binding, or throws a NullPointerException naming the
 * first label it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class NoInternetConnectionViewHolderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  /**
   * Private; every instance comes from bind, so both labels are non-null.
   */
  private NoInternetConnectionViewHolderBinding(LinearLayout rootView, TextView subtitleTextView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoInternetConnectionViewHolderBinding bind(View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // subtitleTextView is checked before titleTextView, so with both missing the message names
    // subtitleTextView.
    missingId: {
      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new NoInternetConnectionViewHolderBinding((LinearLayout) rootView, subtitleTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NoInternetConnectionViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is not attached until addView, and that
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.no_internet_connection_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
