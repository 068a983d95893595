/*
 * Wraps an existing view whose LinearLayout root contains a logout button. There is no inflate
 * method, so the caller passes an already built view to bind. bind finds the button by ID or
 * throws naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding class for a layout whose root holds a logout button.
 */
public final class LogoutButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button logoutButton;

  /**
   * Only bind creates instances, after the button lookup succeeds.
   */
  private LogoutButtonBinding(@NonNull LinearLayout root, @NonNull Button logoutButton) {
    this.root = root;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LogoutButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      return new LogoutButtonBinding((LinearLayout) rootView, logoutButton);
    }
    // Reached only when the logout button was not found, so id is that button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
