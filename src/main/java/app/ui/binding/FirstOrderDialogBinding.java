/*
 * Binds the first-order dialog layout to typed fields. inflate creates the hierarchy and passes
 * its root to bind, which looks up the message, button, title and background image by ID. Either
 * all four are found and a binding is built, or a NullPointerException names the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import my.delivery.R;

public final class FirstOrderDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView message;

  public final ButtonPlus positiveButton;

  public final TextView title;

  public final ImageView topBackground;

  private FirstOrderDialogBinding(ConstraintLayout rootView, TextView message,
      ButtonPlus positiveButton, TextView title, ImageView topBackground) {
    this.rootView = rootView;
    this.message = message;
    this.positiveButton = positiveButton;
    this.title = title;
    this.topBackground = topBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FirstOrderDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately, so the returned root
    // is the dialog layout rather than parent.
    View root = inflater.inflate(R.layout.first_order_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FirstOrderDialogBinding bind(View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Checks run message, positiveButton, title, topBackground; if message exists but
    // positiveButton does not, the error names positiveButton and title is never looked up.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      ButtonPlus positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBackground;
      ImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FirstOrderDialogBinding((ConstraintLayout) rootView, message, positiveButton,
          title, topBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
