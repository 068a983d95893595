/*
 * Holds a RelativeLayout root and four child views: a nested RelativeLayout container and three
 * TextViews. Callers get an instance from inflate, which always routes through bind, or by calling
 * bind on an existing view. bind checks the four IDs in order and stops at the first one not
 * found. It then throws a NullPointerException carrying that ID's resource name. A complete holder
 * never changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class AddressActionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addressNumberContainer;

  @NonNull
  public final TextView addressNumberView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView timeView;

  private AddressActionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressNumberContainer, @NonNull TextView addressNumberView,
      @NonNull TextView addressView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.addressNumberContainer = addressNumberContainer;
    this.addressNumberView = addressNumberView;
    this.addressView = addressView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so whoever
    // adds this view later must supply its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root instead of the parent; attaching
    // is then done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.address_action_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressActionItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the same error code below, where id still
    // holds the last ID tried.
    missingId: {
      id = R.id.addressNumberContainer;
      RelativeLayout addressNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressNumberContainer == null) {
        break missingId;
      }

      id = R.id.addressNumberTextView;
      TextView addressNumberView = ViewBindings.findChildViewById(rootView, id);
      if (addressNumberView == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new AddressActionItemBinding((RelativeLayout) rootView, addressNumberContainer,
          addressNumberView, addressView, timeView);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
