/*
 * Gives typed access to a screen with a top bar, three predefined-amount buttons and a manual
 * amount text field. inflate builds the layout and hands its root to bind. bind looks up the five
 * children by ID and returns a binding holding them with the LinearLayout root, or throws a
 * NullPointerException with the first missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenberel.delivery.ui.ActivityBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.TextField;

public final class TestCurrencyInputBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ActivityBar activityBar;

  /**
   * The three preset buttons have separate IDs and fields, and each is resolved on its own, so a
   * layout lacking predefinedAmount2 fails even if the other two exist.
   */
  public final Button predefinedAmount;

  public final Button predefinedAmount2;

  public final Button predefinedAmount3;

  public final TextField topUpManualAmountField;

  private TestCurrencyInputBinding(LinearLayout rootView, ActivityBar activityBar,
      Button predefinedAmount, Button predefinedAmount2, Button predefinedAmount3,
      TextField topUpManualAmountField) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.predefinedAmount = predefinedAmount;
    this.predefinedAmount2 = predefinedAmount2;
    this.predefinedAmount3 = predefinedAmount3;
    this.topUpManualAmountField = topUpManualAmountField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TestCurrencyInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root; the optional addView afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.test_currency_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TestCurrencyInputBinding bind(View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // activityBar is checked first, then the three buttons in numeric order, then
    // topUpManualAmountField.
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.predefinedAmount;
      Button predefinedAmount = ViewBindings.findChildViewById(rootView, id);
      if (predefinedAmount == null) {
        break missingId;
      }

      id = R.id.predefinedAmount2;
      Button predefinedAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (predefinedAmount2 == null) {
        break missingId;
      }

      id = R.id.predefinedAmount3;
      Button predefinedAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (predefinedAmount3 == null) {
        break missingId;
      }

      id = R.id.topUpManualAmountField;
      TextField topUpManualAmountField = ViewBindings.findChildViewById(rootView, id);
      if (topUpManualAmountField == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast fails if the root is not a LinearLayout.
      return new TestCurrencyInputBinding((LinearLayout) rootView, activityBar, predefinedAmount,
          predefinedAmount2, predefinedAmount3, topUpManualAmountField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
