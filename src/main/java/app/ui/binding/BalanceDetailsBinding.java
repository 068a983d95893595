/*
 * Wraps a balance details layout that is already inflated and has a LinearLayout root, exposing a
 * hold amount TextView, a LabeledTextView and two ButtonPlus buttons as fields. Only bind is
 * offered, so the caller must inflate the layout and pass in its root. bind checks the four
 * children in order and throws on the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.profile.wallet.LabeledTextView;
import com.zenberel.utils.ButtonPlus;

import my.delivery.R;

public final class BalanceDetailsBinding implements ViewBinding {
  /**
   * Stored as LinearLayout so that getRoot can return the concrete root type without a cast at the
   * call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceLicHoldAmountTextView;

  @NonNull
  public final LabeledTextView labeledTextView;

  @NonNull
  public final ButtonPlus showBalance;

  @NonNull
  public final ButtonPlus topUpButton;

  private BalanceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceLicHoldAmountTextView, @NonNull LabeledTextView labeledTextView,
      @NonNull ButtonPlus showBalance, @NonNull ButtonPlus topUpButton) {
    this.rootView = rootView;
    this.balanceLicHoldAmountTextView = balanceLicHoldAmountTextView;
    this.labeledTextView = labeledTextView;
    this.showBalance = showBalance;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. When both labeledTextView and topUpButton are
      // absent, only labeledTextView is reported.
      id = R.id.balanceLicHoldAmountTextView;
      TextView balanceLicHoldAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceLicHoldAmountTextView == null) {
        break missingId;
      }

      id = R.id.labeledTextView;
      LabeledTextView labeledTextView = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextView == null) {
        break missingId;
      }

      id = R.id.showBalance;
      ButtonPlus showBalance = ViewBindings.findChildViewById(rootView, id);
      if (showBalance == null) {
        break missingId;
      }

      id = R.id.topUpButton;
      ButtonPlus topUpButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed. A root of another type
      // that has every child present throws ClassCastException, while a root that lacks a child
      // throws the missing-view error first.
      return new BalanceDetailsBinding((LinearLayout) rootView, balanceLicHoldAmountTextView,
          labeledTextView, showBalance, topUpButton);
    }
    // Turns the numeric id into its resource name so the message is readable; for example, it ends
    // in id/showBalance when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
