/*
 * Binds a LinearLayout row holding an ImageView and a TextView. bind finds icon first, then info,
 * below the root, and throws with the resource name of the first missing one. inflate creates the
 * row detached, attaches it to parent on request, then calls bind on the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class ProfileTransportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  private ProfileTransportItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.icon = icon;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTransportItemBinding bind(@NonNull View rootView) {
    // On a break, id holds the id of the lookup that returned null; with icon missing, info is
    // never searched and the message names icon.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Only reached when both children exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ProfileTransportItemBinding((LinearLayout) rootView, icon, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileTransportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row, not parent; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.profile_transport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ProfileTransportItemBinding.bind(root);
  }
}
