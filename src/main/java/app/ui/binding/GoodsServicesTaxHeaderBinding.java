/*
 * Wraps a layout whose root is a single TextView, exposing that same view both as root and as
 * label, and inflates it detached before optionally attaching it to parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class GoodsServicesTaxHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private GoodsServicesTaxHeaderBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsServicesTaxHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_and_services_tax_form_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsServicesTaxHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // label and root are the same object, so text set through label shows on the root view; a root
    // that is not a TextView throws ClassCastException.
    TextView label = (TextView) rootView;

    return new GoodsServicesTaxHeaderBinding((TextView) rootView, label);
  }
}
