/*
 * Wraps the bank-details layout so callers can reach its BankAccountView child without repeated
 * lookups. inflate builds the layout and hands the new root to bind. bind finds the child, checks
 * it exists and builds the binding. The root LinearLayout is stored both as the root and as
 * content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenberel.delivery.ui.profile.settings.bank_account.BankAccountView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class BankDetailsRussiaBinding implements ViewBinding {
  private final LinearLayout root;

  public final BankAccountView bankAccountView;

  public final LinearLayout content;

  private BankDetailsRussiaBinding(LinearLayout root, BankAccountView bankAccountView,
      LinearLayout content) {
    this.root = root;
    this.bankAccountView = bankAccountView;
    this.content = content;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static BankDetailsRussiaBinding bind(View view) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path below, with id still
    // holding the resource that was not found.
    missingId: {
      id = R.id.bankAccountView;
      BankAccountView bankAccountView = ViewBindings.findChildViewById(view, id);
      if (bankAccountView == null) {
        break missingId;
      }

      // content is the root itself, cast a second time; a root of another type fails here with
      // ClassCastException.
      LinearLayout content = (LinearLayout) view;

      return new BankDetailsRussiaBinding((LinearLayout) view, bankAccountView, content);
    }
    // getResourceName turns the numeric id into its resource name so the exception says which view
    // is missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BankDetailsRussiaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_settings_bank_details_russia_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
