/*
 * Binds the order popup payment view holder. inflate builds the layout under a LinearLayout root,
 * and bind collects eleven children into public fields: eight AppCompatTextViews, two
 * LinearLayouts and one FlexboxLayout. The lookups run in alphabetical id order and stop at the
 * first absent one, whose resource name goes into the thrown NullPointerException. The object only
 * holds references for callers to fill; it sets no text and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.flexbox.FlexboxLayout;

import my.delivery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so an instance exists only after all eleven lookups and the root
 * cast have succeeded.
 */
public final class OrderPopupPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView acceptRatingChangeView;

  @NonNull
  public final LinearLayout acceptRatingContainer;

  @NonNull
  public final LinearLayout bonusContainer;

  @NonNull
  public final AppCompatTextView bonusTitleView;

  @NonNull
  public final AppCompatTextView bonusValueView;

  @NonNull
  public final FlexboxLayout paymentContainer;

  @NonNull
  public final AppCompatTextView paymentTitleView;

  @NonNull
  public final AppCompatTextView paymentValueView;

  @NonNull
  public final AppCompatTextView plusSignView;

  @NonNull
  public final AppCompatTextView timeToArriveCommentView;

  @NonNull
  public final AppCompatTextView timeToArriveView;

  private OrderPopupPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView acceptRatingChangeView,
      @NonNull LinearLayout acceptRatingContainer, @NonNull LinearLayout bonusContainer,
      @NonNull AppCompatTextView bonusTitleView, @NonNull AppCompatTextView bonusValueView,
      @NonNull FlexboxLayout paymentContainer, @NonNull AppCompatTextView paymentTitleView,
      @NonNull AppCompatTextView paymentValueView, @NonNull AppCompatTextView plusSignView,
      @NonNull AppCompatTextView timeToArriveCommentView,
      @NonNull AppCompatTextView timeToArriveView) {
    this.rootView = rootView;
    this.acceptRatingChangeView = acceptRatingChangeView;
    this.acceptRatingContainer = acceptRatingContainer;
    this.bonusContainer = bonusContainer;
    this.bonusTitleView = bonusTitleView;
    this.bonusValueView = bonusValueView;
    this.paymentContainer = paymentContainer;
    this.paymentTitleView = paymentTitleView;
    this.paymentValueView = paymentValueView;
    this.plusSignView = plusSignView;
    this.timeToArriveCommentView = timeToArriveCommentView;
    this.timeToArriveView = timeToArriveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPopupPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException. Inflating
    // with attach false and adding afterward keeps the root's layout params derived from parent.
    View root = inflater.inflate(R.layout.order_popup_payment_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPopupPaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.acceptRatingChangeView;
      // Each assignment to a typed local casts the found view. A view of another class under the
      // id throws ClassCastException rather than taking the missing-id path.
      AppCompatTextView acceptRatingChangeView = ViewBindings.findChildViewById(rootView, id);
      if (acceptRatingChangeView == null) {
        break missingId;
      }

      id = R.id.acceptRatingContainer;
      LinearLayout acceptRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptRatingContainer == null) {
        break missingId;
      }

      id = R.id.bonusContainer;
      LinearLayout bonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusContainer == null) {
        break missingId;
      }

      id = R.id.bonusTitleView;
      AppCompatTextView bonusTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTitleView == null) {
        break missingId;
      }

      id = R.id.bonusValueView;
      AppCompatTextView bonusValueView = ViewBindings.findChildViewById(rootView, id);
      if (bonusValueView == null) {
        break missingId;
      }

      id = R.id.paymentContainer;
      // The only FlexboxLayout among the lookups; the view under paymentContainer must be that
      // class or a subclass of it.
      FlexboxLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.paymentTitleView;
      AppCompatTextView paymentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleView == null) {
        break missingId;
      }

      id = R.id.paymentValueView;
      AppCompatTextView paymentValueView = ViewBindings.findChildViewById(rootView, id);
      if (paymentValueView == null) {
        break missingId;
      }

      id = R.id.plusSignView;
      AppCompatTextView plusSignView = ViewBindings.findChildViewById(rootView, id);
      if (plusSignView == null) {
        break missingId;
      }

      id = R.id.timeToArriveCommentView;
      AppCompatTextView timeToArriveCommentView = ViewBindings.findChildViewById(rootView, id);
      if (timeToArriveCommentView == null) {
        break missingId;
      }

      id = R.id.timeToArriveView;
      AppCompatTextView timeToArriveView = ViewBindings.findChildViewById(rootView, id);
      if (timeToArriveView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a missing child is reported before a
      // wrong root type.
      return new OrderPopupPaymentBinding((LinearLayout) rootView, acceptRatingChangeView,
          acceptRatingContainer, bonusContainer, bonusTitleView, bonusValueView, paymentContainer,
          paymentTitleView, paymentValueView, plusSignView, timeToArriveCommentView,
          timeToArriveView);
    }
    // For example, if only timeToArriveView is absent, every earlier lookup passes, and the
    // message names the timeToArriveView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
