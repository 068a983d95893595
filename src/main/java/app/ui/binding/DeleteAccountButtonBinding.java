/*
 * Wraps the profile_settings_fragment_delete_account layout, whose only required child is a
 * TextView exposed as button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class DeleteAccountButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView button;

  private DeleteAccountButtonBinding(LinearLayout rootView, TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeleteAccountButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachToParent is
    // true, the root is added once, which needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_settings_fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeleteAccountButtonBinding bind(View rootView) {
    // With a single lookup there is no label or id variable. The resource name for the error is
    // built inline when the TextView is absent.
    TextView button = ViewBindings.findChildViewById(rootView, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.button)));
    }
    return new DeleteAccountButtonBinding((LinearLayout) rootView, button);
  }
}
