/*
 * Binds an order details item whose root is an ExpandableContainer holding a
 * LargeSectionHeaderView header, an amount TextView, an ExpandableLayout extension, a details
 * title and body, and a ContactView. inflate creates the root without attaching it, attaches it on
 * request and passes it to bind. bind resolves six children, exposes the root a second time as
 * container, and throws with the name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.ContactView;
import com.zenberel.delivery.ui.orders.detail.widgets.LargeSectionHeaderView;

import my.delivery.R;

public final class ItemOrderDetailsBackPaymentBinding implements ViewBinding {
  @NonNull
  private final ExpandableContainer rootView;

  @NonNull
  public final TextView amount;

  /**
   * The same instance as rootView, exposed as a public field with its ExpandableContainer type.
   */
  @NonNull
  public final ExpandableContainer container;

  @NonNull
  public final TextView detailsBody;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final ExpandableLayout extension;

  @NonNull
  public final LargeSectionHeaderView header;

  /**
   * Named takePhotoButton but typed ContactView, so the view under R.id.takePhotoButton must be a
   * ContactView or a subclass of it.
   */
  @NonNull
  public final ContactView takePhotoButton;

  private ItemOrderDetailsBackPaymentBinding(@NonNull ExpandableContainer rootView,
      @NonNull TextView amount, @NonNull ExpandableContainer container,
      @NonNull TextView detailsBody, @NonNull TextView detailsTitle,
      @NonNull ExpandableLayout extension, @NonNull LargeSectionHeaderView header,
      @NonNull ContactView takePhotoButton) {
    this.rootView = rootView;
    this.amount = amount;
    this.container = container;
    this.detailsBody = detailsBody;
    this.detailsTitle = detailsTitle;
    this.extension = extension;
    this.header = header;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsBackPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_back_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsBackPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The cast comes after the amount lookup. A root of another type passes that first check and
      // then throws ClassCastException here, before details_body is searched.
      ExpandableContainer container = (ExpandableContainer) rootView;

      // Layout ids here use underscores while fields use camel case: R.id.details_body backs
      // detailsBody, and a missing view is reported as details_body.
      id = R.id.details_body;
      TextView detailsBody = ViewBindings.findChildViewById(rootView, id);
      if (detailsBody == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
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

      id = R.id.takePhotoButton;
      ContactView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in container.
      return new ItemOrderDetailsBackPaymentBinding((ExpandableContainer) rootView, amount,
          container, detailsBody, detailsTitle, extension, header, takePhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
