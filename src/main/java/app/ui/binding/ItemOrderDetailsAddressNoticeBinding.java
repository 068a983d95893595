/*
 * Binds a LinearLayout whose children include two TextViews. bind searches below the root for the
 * hint view first and the main view second, throwing with the name of the first one absent.
 * inflate creates the layout without attaching, adds it to parent only when asked, and then passes
 * the new root to bind.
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

public final class ItemOrderDetailsAddressNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView mainTextView;

  private ItemOrderDetailsAddressNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintTextView, @NonNull TextView mainTextView) {
    this.rootView = rootView;
    this.hintTextView = hintTextView;
    this.mainTextView = mainTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsAddressNoticeBinding bind(@NonNull View rootView) {
    // With both views missing, the break happens at hintTextView, so the message names that id and
    // mainTextView is never looked up.
    int id;
    missingId: {
      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.mainTextView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException after
      // both children were found.
      return new ItemOrderDetailsAddressNoticeBinding((LinearLayout) rootView, hintTextView,
          mainTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemOrderDetailsAddressNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and addView follows only on request, so the returned binding
    // always wraps the inflated root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_order_details_address_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemOrderDetailsAddressNoticeBinding.bind(root);
  }
}
