/*
 * Binds the delete_account_fragment layout: a bar, a button and a code entry view under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind checks the three children
 * in the order bar, button, verifyCodeView and throws on the first one that is absent, so it never
 * returns a partly filled holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class DeleteAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ActivityBar bar;

  public final Button button;

  public final VerifyCodeView verifyCodeView;

  private DeleteAccountBinding(LinearLayout rootView, ActivityBar bar,
      Button button, VerifyCodeView verifyCodeView) {
    this.rootView = rootView;
    this.bar = bar;
    this.button = button;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeleteAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeleteAccountBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the missing view. For example, if bar is found but button is not, the message names
    // R.id.button.
    missingId: {
      id = R.id.bar;
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.verifyCodeView;
      VerifyCodeView verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose top view is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new DeleteAccountBinding((LinearLayout) rootView, bar, button, verifyCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
