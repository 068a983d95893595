/*
 * Wraps a LinearLayout root and the ContactView inside it whose id is button. bind has no inflate
 * counterpart, so the caller supplies a root it has already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.orders.detail.ContactView;

import my.delivery.R;

public final class ContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactView contactView;

  private ContactBinding(@NonNull LinearLayout rootView, @NonNull ContactView button) {
    this.rootView = rootView;
    this.contactView = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Throws rather than returning a partial binding when the child is absent; the cast below also
    // fails if the root is not a LinearLayout.
    ContactView button = ViewBindings.findChildViewById(rootView, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.button)));
    }

    return new ContactBinding((LinearLayout) rootView, button);
  }
}
