/*
 * Binds a compact registration field row with an ImageButton, a hint text and a title text under a
 * LinearLayout root. bind finds button, hint and title in that order and throws on the first id
 * absent. inflate inflates the layout detached, attaches it to parent only if attachToParent is
 * true, and finishes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegistrationImageSmallFieldBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageButton button;

  public final TextView hintView;

  public final TextView titleView;

  private RegistrationImageSmallFieldBinding(LinearLayout root, ImageButton button,
      TextView hintView, TextView titleView) {
    this.root = root;
    this.button = button;
    this.hintView = hintView;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RegistrationImageSmallFieldBinding bind(View view) {
    int id;
    // The lookup order decides which id the error names when several are missing: with both hint
    // and title absent, the message names R.id.hint because the block exits there.
    missingId: {
      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hintView = ViewBindings.findChildViewById(view, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      return new RegistrationImageSmallFieldBinding((LinearLayout) view, button, hintView,
          titleView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RegistrationImageSmallFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; when it is true, addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.registration_image_small_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
