/*
 * Holds the views of one row in an orders list: containers for addresses, details, earnings and
 * main info, a selection checkbox, and text and icon views for summary, time, earnings and
 * transport type. inflate builds the row from its layout and passes the root to bind. bind looks
 * up the nine children by ID in a fixed order and returns an immutable binding, or throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrdersListOrderBatchViewHolderBinding implements ViewBinding {
  /**
   * The row root, which bind casts to ConstraintLayout; because only descendants are searched, it
   * can never be the same object as mainInfoContainer, though both share that type.
   */
  private final ConstraintLayout rootView;

  /**
   * Only the container itself is resolved; any views inside it are not referenced by this binding.
   */
  public final LinearLayout addressesContainer;

  public final LinearLayout detailsContainer;

  public final FrameLayout earningsContainer;

  public final TextView earningsView;

  public final ConstraintLayout mainInfoContainer;

  public final CheckBox selectedCheckbox;

  public final TextView summaryView;

  public final TextView timeView;

  public final ImageView transportTypeIconView;

  private OrdersListOrderBatchViewHolderBinding(ConstraintLayout rootView,
      LinearLayout addressesContainer, LinearLayout detailsContainer,
      FrameLayout earningsContainer, TextView earningsView, ConstraintLayout mainInfoContainer,
      CheckBox selectedCheckbox, TextView summaryView, TextView timeView,
      ImageView transportTypeIconView) {
    this.rootView = rootView;
    this.addressesContainer = addressesContainer;
    this.detailsContainer = detailsContainer;
    this.earningsContainer = earningsContainer;
    this.earningsView = earningsView;
    this.mainInfoContainer = mainInfoContainer;
    this.selectedCheckbox = selectedCheckbox;
    this.summaryView = summaryView;
    this.timeView = timeView;
    this.transportTypeIconView = transportTypeIconView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrdersListOrderBatchViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while attachToParent false keeps the returned view as the row
    // root. Passing true adds the row to parent at once and needs a non-null parent.
    View root = inflater.inflate(R.layout.orders_list_order_batch_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrdersListOrderBatchViewHolderBinding bind(View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Lookups run alphabetically by ID name, addressesContainer through transportTypeIconView. The
    // first null stops the search, so with earningsView absent the message names earningsView even
    // if later views are also missing.
    missingId: {
      id = R.id.addressesContainer;
      LinearLayout addressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressesContainer == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.earningsContainer;
      FrameLayout earningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (earningsContainer == null) {
        break missingId;
      }

      id = R.id.earningsView;
      TextView earningsView = ViewBindings.findChildViewById(rootView, id);
      if (earningsView == null) {
        break missingId;
      }

      id = R.id.mainInfoContainer;
      ConstraintLayout mainInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainInfoContainer == null) {
        break missingId;
      }

      id = R.id.selectedCheckbox;
      CheckBox selectedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckbox == null) {
        break missingId;
      }

      id = R.id.summaryView;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.transportTypeIconView;
      ImageView transportTypeIconView = ViewBindings.findChildViewById(rootView, id);
      if (transportTypeIconView == null) {
        break missingId;
      }

      // All nine references are non-null here.
      return new OrdersListOrderBatchViewHolderBinding((ConstraintLayout) rootView,
          addressesContainer, detailsContainer, earningsContainer, earningsView, mainInfoContainer,
          selectedCheckbox, summaryView, timeView, transportTypeIconView);
    }
    // getResourceName gives the package:id/entry form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
