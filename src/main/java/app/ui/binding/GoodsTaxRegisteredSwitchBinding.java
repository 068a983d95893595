/*
 * Binds a layout whose root is a single SwitchCompat, with no child lookups: inflate creates it
 * detached, optionally adds it to parent, and bind casts the root into the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * A view binding for the view `goods_and_services_tax_form_item_registered.xml`.
 */
public final class GoodsTaxRegisteredSwitchBinding implements ViewBinding {
  /**
   * Root is the switch itself, so root and registeredSwitch always refer to the same object.
   */
  private final SwitchCompat root;

  public final SwitchCompat registeredSwitch;

  private GoodsTaxRegisteredSwitchBinding(SwitchCompat root,
      SwitchCompat registeredSwitch) {
    this.root = root;
    this.registeredSwitch = registeredSwitch;
  }

  @Override
  public SwitchCompat getRoot() {
    return root;
  }

  public static GoodsTaxRegisteredSwitchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_and_services_tax_form_item_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks rootView for null itself, throwing a NullPointerException whose message is
   * "rootView"; a root of any other type fails the cast with ClassCastException.
   */
  public static GoodsTaxRegisteredSwitchBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwitchCompat registeredSwitch = (SwitchCompat) rootView;

    return new GoodsTaxRegisteredSwitchBinding((SwitchCompat) rootView, registeredSwitch);
  }
}
