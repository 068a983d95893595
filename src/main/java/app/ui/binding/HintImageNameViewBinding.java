/*
 * Binds a row layout holding two images and a name label, all found under a LinearLayout root.
 * Only bind is offered, so callers pass in a view they have already inflated. bind either returns
 * a binding with all three views set or throws a NullPointerException naming the first id not
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class HintImageNameViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView hint;

  public final ImageView imageView;

  public final TextView nameView;

  private HintImageNameViewBinding(LinearLayout rootView, ImageView hint, ImageView imageView,
      TextView nameView) {
    this.rootView = rootView;
    this.hint = hint;
    this.imageView = imageView;
    this.nameView = nameView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HintImageNameViewBinding bind(View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // Checks run hint, imageView, nameView; with several views absent only the earliest is
    // reported.
    missingId: {
      id = R.id.hint;
      ImageView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a LinearLayout, even
      // when every child was found.
      return new HintImageNameViewBinding((LinearLayout) rootView, hint, imageView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
