/*
 * Binds the orders_list_contract_header_view_holder layout, rooted in a LinearLayout, to one
 * ImageView and five TextViews that must all exist. inflate produces the tree and calls bind. bind
 * resolves the six ids one after another and either builds a binding with every field set or
 * throws NullPointerException naming the first id it could not find. The fields are final, so each
 * binding stays tied to the tree it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrdersListContractHeaderViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contractDetailsButton;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView shiftIntervalView;

  @NonNull
  public final TextView shiftOrdersView;

  @NonNull
  public final TextView shiftPaymentTitleView;

  @NonNull
  public final TextView shiftPaymentValueView;

  private OrdersListContractHeaderViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contractDetailsButton, @NonNull TextView dateTextView,
      @NonNull TextView shiftIntervalView, @NonNull TextView shiftOrdersView,
      @NonNull TextView shiftPaymentTitleView, @NonNull TextView shiftPaymentValueView) {
    this.rootView = rootView;
    this.contractDetailsButton = contractDetailsButton;
    this.dateTextView = dateTextView;
    this.shiftIntervalView = shiftIntervalView;
    this.shiftOrdersView = shiftOrdersView;
    this.shiftPaymentTitleView = shiftPaymentTitleView;
    this.shiftPaymentValueView = shiftPaymentValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersListContractHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the view but still uses parent for
    // layout parameters. The addView below attaches it on request, and it fails if parent is null.
    View root = inflater.inflate(R.layout.orders_list_contract_header_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersListContractHeaderViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported. When both shiftOrdersView and
    // shiftPaymentValueView are absent, the block breaks at shiftOrdersView, the fourth lookup,
    // and only that name reaches the message.
    missingId: {
      id = R.id.contractDetailsButton;
      ImageView contractDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (contractDetailsButton == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.shiftIntervalView;
      TextView shiftIntervalView = ViewBindings.findChildViewById(rootView, id);
      if (shiftIntervalView == null) {
        break missingId;
      }

      id = R.id.shiftOrdersView;
      TextView shiftOrdersView = ViewBindings.findChildViewById(rootView, id);
      if (shiftOrdersView == null) {
        break missingId;
      }

      id = R.id.shiftPaymentTitleView;
      TextView shiftPaymentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (shiftPaymentTitleView == null) {
        break missingId;
      }

      id = R.id.shiftPaymentValueView;
      TextView shiftPaymentValueView = ViewBindings.findChildViewById(rootView, id);
      if (shiftPaymentValueView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new OrdersListContractHeaderViewHolderBinding((LinearLayout) rootView,
          contractDetailsButton, dateTextView, shiftIntervalView, shiftOrdersView,
          shiftPaymentTitleView, shiftPaymentValueView);
    }
    // Reached only through a break, with id holding the first unmatched id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
