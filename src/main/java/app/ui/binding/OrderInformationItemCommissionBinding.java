/*
 * Binds the order_information_item_comission layout, whose root is an ExpandableContainer, to six
 * required children: a GridLayout, an ExpandableLayout, a LargeSectionHeaderView and three
 * TextViews. bind finds the children by id in a fixed order and throws on the first one missing.
 * inflate builds the layout first and then hands it to bind. The root itself is exposed twice,
 * through getRoot and through the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.widgets.LargeSectionHeaderView;

import my.delivery.R;

public final class OrderInformationItemCommissionBinding implements ViewBinding {
  @NonNull
  private final ExpandableContainer rootView;

  @NonNull
  public final TextView addBankCardButton;

  @NonNull
  public final GridLayout details;

  @NonNull
  public final ExpandableLayout extension;

  @NonNull
  public final LargeSectionHeaderView header;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView paymentOptionsButton;

  /**
   * Holds the same object as rootView, because bind casts the root once for each field. No id
   * lookup backs this field, so it can never be the missing view.
   */
  @NonNull
  public final ExpandableContainer container;

  private OrderInformationItemCommissionBinding(@NonNull ExpandableContainer rootView,
      @NonNull TextView addBankCardButton, @NonNull GridLayout details,
      @NonNull ExpandableLayout extension, @NonNull LargeSectionHeaderView header,
      @NonNull TextView hint, @NonNull TextView paymentOptionsButton,
      @NonNull ExpandableContainer container) {
    this.rootView = rootView;
    this.addBankCardButton = addBankCardButton;
    this.details = details;
    this.extension = extension;
    this.header = header;
    this.hint = hint;
    this.paymentOptionsButton = paymentOptionsButton;
    this.container = container;
  }

  @NonNull
  @Override
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInformationItemCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false only to obtain fitting layout parameters. Attaching is left
    // to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_information_item_comission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInformationItemCommissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If details is missing, the block breaks right after the second lookup while id equals
    // R.id.details. extension, header, hint and paymentOptionsButton are then never searched.
    missingId: {
      id = R.id.addBankCardButton;
      TextView addBankCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankCardButton == null) {
        break missingId;
      }

      id = R.id.details;
      GridLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.extension;
      ExpandableLayout extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.header;
      LargeSectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.paymentOptionsButton;
      TextView paymentOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsButton == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so this step cannot break out of the block. A root
      // that is not an ExpandableContainer throws ClassCastException here instead.
      ExpandableContainer container = (ExpandableContainer) rootView;

      return new OrderInformationItemCommissionBinding((ExpandableContainer) rootView,
          addBankCardButton, details, extension, header, hint, paymentOptionsButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
