/*
 * Binds the invalid_installation_activity layout: two buttons and a message label inside a
 * LinearLayout root. Either inflate overload builds the view tree from the layout and passes it to
 * bind. bind resolves the three children in order and stops at the first missing one with a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class InvalidInstallationActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button googlePlayButton;

  public final Button huaweiAppGallery;

  public final TextView messageView;

  /**
   * Only bind calls this, so all three views are set and non-null for the binding's lifetime.
   */
  private InvalidInstallationActivityBinding(LinearLayout rootView, Button googlePlayButton,
      Button huaweiAppGallery, TextView messageView) {
    this.rootView = rootView;
    this.googlePlayButton = googlePlayButton;
    this.huaweiAppGallery = huaweiAppGallery;
    this.messageView = messageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InvalidInstallationActivityBinding bind(View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // The two buttons are checked first, then messageView; if the second button and the label are
    // both missing, the error names only the second button's id.
    missingId: {
      id = R.id.googlePlayButton;
      Button googlePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayButton == null) {
        break missingId;
      }

      id = R.id.huaweiAppGallery;
      Button huaweiAppGallery = ViewBindings.findChildViewById(rootView, id);
      if (huaweiAppGallery == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new InvalidInstallationActivityBinding((LinearLayout) rootView, googlePlayButton,
          huaweiAppGallery, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent the inflater gives the root no layout params from a container, and nothing
   * is attached.
   */
  public static InvalidInstallationActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InvalidInstallationActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching, if wanted, happens on the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.invalid_installation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
