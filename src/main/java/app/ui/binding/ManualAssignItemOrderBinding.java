/*
 * Binds the manual_assign_item_order layout, a LinearLayout root, to two TextView fields; inflate
 * builds the tree, and bind checks both children before constructing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class ManualAssignItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.address.
   */
  @NonNull
  public final TextView addressView;

  /**
   * Found under R.id.id.
   */
  @NonNull
  public final TextView idView;

  private ManualAssignItemOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressView, @NonNull TextView idView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.idView = idView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added with addView.
   */
  @NonNull
  public static ManualAssignItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_assign_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualAssignItemOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // If address is found but id is not, the break leaves id on R.id.id, and the message names it.
    missingId: {
      id = R.id.address;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.id;
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      return new ManualAssignItemOrderBinding((LinearLayout) rootView, addressView, idView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
