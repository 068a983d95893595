/*
 * Binds a single-text row. inflate builds it from its layout, and bind finds the one title
 * TextView inside the FrameLayout root, returning both or throwing a NullPointerException naming
 * title when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TransactionsDateViewHolderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView title;

  private TransactionsDateViewHolderBinding(FrameLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TransactionsDateViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; the row is added to it only if attachToParent is true,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.transactions_date_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TransactionsDateViewHolderBinding bind(View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // With one lookup, reaching here means title was found; a root that is not a FrameLayout
      // throws ClassCastException.
      return new TransactionsDateViewHolderBinding((FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
