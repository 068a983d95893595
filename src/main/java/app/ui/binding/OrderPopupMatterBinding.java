/*
 * Binds a small row layout made of an icon and a text view under a LinearLayout root. bind finds
 * matterIcon, then matterView, stops at the first one missing, and builds the binding only when
 * both exist. inflate inflates without attaching, adds to the parent if asked, and then calls
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrderPopupMatterBinding implements ViewBinding {
  private final LinearLayout root;

  public final AppCompatImageView matterIcon;

  public final AppCompatTextView matterView;

  private OrderPopupMatterBinding(LinearLayout root, AppCompatImageView matterIcon,
      AppCompatTextView matterView) {
    this.root = root;
    this.matterIcon = matterIcon;
    this.matterView = matterView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static OrderPopupMatterBinding bind(View view) {
    int id;
    // The block ends in a return, so the code after it runs only when a lookup broke out, with id
    // naming the missing view.
    missingId: {
      id = R.id.matterIcon;
      AppCompatImageView matterIcon = ViewBindings.findChildViewById(view, id);
      if (matterIcon == null) {
        break missingId;
      }

      id = R.id.matterView;
      AppCompatTextView matterView = ViewBindings.findChildViewById(view, id);
      if (matterView == null) {
        break missingId;
      }

      return new OrderPopupMatterBinding((LinearLayout) view, matterIcon, matterView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderPopupMatterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so that the returned view is this layout's root rather than
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.order_popup_matter_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
