/*
 * Inflates the order price item and binds fifteen views: the bonus and payment rows, the expand
 * arrow and header, the full payment details button, container and indicator, the expandable
 * extension, and the root ExpandableContainer exposed again as container. inflate optionally
 * attaches the new root to parent and then calls bind. bind resolves fourteen children by ID in a
 * fixed order, casting the root for container partway through, and throws a NullPointerException
 * naming the first ID not found. The constructor is private and runs only after every lookup
 * succeeded, so no field of a returned binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;

import my.delivery.R;

public final class OrderPriceViewHolderBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it typed as ExpandableContainer.
   */
  @NonNull
  private final ExpandableContainer rootView;

  @NonNull
  public final LinearLayout bonusContainer;

  @NonNull
  public final TextView bonusTitleView;

  @NonNull
  public final TextView bonusView;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final ExpandableContainer container;

  @NonNull
  public final ExpandableLayout extension;

  @NonNull
  public final ImageView fullDetailsButton;

  @NonNull
  public final LinearLayout fullPaymentDetailsContainer;

  /**
   * Declared as plain View, so the layout may use any view class under this ID.
   */
  @NonNull
  public final View fullPaymentDetailsIndicator;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final FlexboxLayout paymentContainer;

  @NonNull
  public final TextView paymentTitleView;

  @NonNull
  public final TextView paymentView;

  @NonNull
  public final TextView plusSignView;

  @NonNull
  public final TextView secondaryDescriptionView;

  private OrderPriceViewHolderBinding(@NonNull ExpandableContainer rootView,
      @NonNull LinearLayout bonusContainer, @NonNull TextView bonusTitleView,
      @NonNull TextView bonusView, @NonNull ImageView expandArrow,
      @NonNull ExpandableContainer container, @NonNull ExpandableLayout extension,
      @NonNull ImageView fullDetailsButton, @NonNull LinearLayout fullPaymentDetailsContainer,
      @NonNull View fullPaymentDetailsIndicator, @NonNull ConstraintLayout header,
      @NonNull FlexboxLayout paymentContainer, @NonNull TextView paymentTitleView,
      @NonNull TextView paymentView, @NonNull TextView plusSignView,
      @NonNull TextView secondaryDescriptionView) {
    this.rootView = rootView;
    this.bonusContainer = bonusContainer;
    this.bonusTitleView = bonusTitleView;
    this.bonusView = bonusView;
    this.expandArrow = expandArrow;
    this.container = container;
    this.extension = extension;
    this.fullDetailsButton = fullDetailsButton;
    this.fullPaymentDetailsContainer = fullPaymentDetailsContainer;
    this.fullPaymentDetailsIndicator = fullPaymentDetailsIndicator;
    this.header = header;
    this.paymentContainer = paymentContainer;
    this.paymentTitleView = paymentTitleView;
    this.paymentView = paymentView;
    this.plusSignView = plusSignView;
    this.secondaryDescriptionView = secondaryDescriptionView;
  }

  @Override
  @NonNull
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPriceViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; the view joins parent below when attachToParent
    // is true, and the root passed to bind is the inflated view either way.
    View root = inflater.inflate(R.layout.order_price_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPriceViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order here fixes which ID is reported: if both expandArrow and header were absent, the
    // break at expandArrow leaves id set to it.
    missingId: {
      id = R.id.bonusContainer;
      LinearLayout bonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusContainer == null) {
        break missingId;
      }

      id = R.id.bonusTitleView;
      TextView bonusTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTitleView == null) {
        break missingId;
      }

      id = R.id.bonusView;
      TextView bonusView = ViewBindings.findChildViewById(rootView, id);
      if (bonusView == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after the four bonus and arrow views were found; if one of those is missing, the
      // NullPointerException comes first.
      ExpandableContainer container = (ExpandableContainer) rootView;

      id = R.id.extension;
      ExpandableLayout extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.fullDetailsButton;
      ImageView fullDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (fullDetailsButton == null) {
        break missingId;
      }

      id = R.id.fullPaymentDetailsContainer;
      LinearLayout fullPaymentDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullPaymentDetailsContainer == null) {
        break missingId;
      }

      id = R.id.fullPaymentDetailsIndicator;
      View fullPaymentDetailsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fullPaymentDetailsIndicator == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.paymentContainer;
      // The layout must declare the flexbox library's FlexboxLayout under paymentContainer, or
      // this assignment fails with ClassCastException.
      FlexboxLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.paymentTitleView;
      TextView paymentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleView == null) {
        break missingId;
      }

      id = R.id.paymentView;
      TextView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.plusSignView;
      TextView plusSignView = ViewBindings.findChildViewById(rootView, id);
      if (plusSignView == null) {
        break missingId;
      }

      id = R.id.secondaryDescriptionView;
      TextView secondaryDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDescriptionView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both references point
      // at the same view.
      return new OrderPriceViewHolderBinding((ExpandableContainer) rootView, bonusContainer,
          bonusTitleView, bonusView, expandArrow, container, extension, fullDetailsButton,
          fullPaymentDetailsContainer, fullPaymentDetailsIndicator, header, paymentContainer,
          paymentTitleView, paymentView, plusSignView, secondaryDescriptionView);
    }
    // id still holds the entry whose lookup failed, and getResourceName expands it to a name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
