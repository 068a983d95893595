/*
 * Binds the bank account registration field layout under a LinearLayout root: two EditTextPlus
 * inputs for holder name and account number, a label and a ClickableSpinner selector. inflate
 * inflates without attaching, adds the view to the parent when asked and calls bind. bind fetches
 * the four children in declaration order and returns a binding only when all are present.
 * Otherwise it throws with the resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ClickableSpinner;
import com.zenberel.utils.EditTextPlus;

import my.delivery.R;

/**
 * A view binding of the {@link R.layout#registration_bank_account_field_fragment}
 * file.
 */
public final class RegistrationBankAccountFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextPlus accountHolderNameEditText;

  @NonNull
  public final EditTextPlus accountNumberEditText;

  @NonNull
  public final TextView bankSelectorLabel;

  @NonNull
  public final ClickableSpinner selector;

  private RegistrationBankAccountFieldBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextPlus accountHolderNameEditText,
      @NonNull EditTextPlus accountNumberEditText, @NonNull TextView bankSelectorLabel,
      @NonNull ClickableSpinner selector) {
    this.rootView = rootView;
    this.accountHolderNameEditText = accountHolderNameEditText;
    this.accountNumberEditText = accountNumberEditText;
    this.bankSelectorLabel = bankSelectorLabel;
    this.selector = selector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBankAccountFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.registration_bank_account_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBankAccountFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is recorded before every lookup, so the code after the block can report which one
      // failed.
      id = R.id.accountHolderNameEditText;
      EditTextPlus accountHolderNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderNameEditText == null) {
        break missingId;
      }

      id = R.id.accountNumberEditText;
      EditTextPlus accountNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberEditText == null) {
        break missingId;
      }

      id = R.id.bankSelectorLabel;
      TextView bankSelectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankSelectorLabel == null) {
        break missingId;
      }

      // This is the last lookup; if both bankSelectorLabel and selector are missing, the earlier
      // bankSelectorLabel is the one reported.
      id = R.id.selector;
      ClickableSpinner selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RegistrationBankAccountFieldBinding((LinearLayout) rootView,
          accountHolderNameEditText, accountNumberEditText, bankSelectorLabel, selector);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
