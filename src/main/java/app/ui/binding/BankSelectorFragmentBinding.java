/*
 * Gives typed access to the overlay frame and text field of the bank_selector_fragment layout, so
 * callers skip repeated lookups. inflate builds the view tree and hands it to bind. bind looks up
 * both child views, casts the root to FrameLayout, and fails fast with a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class BankSelectorFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout overlay;

  public final TextInputEditText textInputEditText;

  /**
   * Private, so bind is the only way in, and every public field is non-null once an instance
   * exists.
   */
  private BankSelectorFragmentBinding(FrameLayout rootView, FrameLayout overlay,
      TextInputEditText textInputEditText) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.textInputEditText = textInputEditText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BankSelectorFragmentBinding bind(View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // Lookups run in a fixed order, so if both views are absent the message names overlay, not
    // textInputEditText.
    missingId: {
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      return new BankSelectorFragmentBinding((FrameLayout) rootView, overlay, textInputEditText);
    }
    // getResourceName turns the int id back into its full name, of the form package:id/overlay,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BankSelectorFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view; attaching is done
    // by hand only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bank_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
