/*
 * Binds an address row. inflate builds the row from its layout and hands the root to bind, which
 * finds the index and address text views and stores them with the root in final fields. bind can
 * also wrap a row that was inflated elsewhere. Either path throws as soon as a required child is
 * missing, so a returned binding never holds null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.delivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressSelectionViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressIndexView;

  @NonNull
  public final TextView addressView;

  private AddressSelectionViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressIndexView, @NonNull TextView addressView) {
    this.rootView = rootView;
    this.addressIndexView = addressIndexView;
    this.addressView = addressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build layout params; it never attaches the view
    // here. Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.address_selection_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSelectionViewHolderBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addressIndexView;
      TextView addressIndexView = ViewBindings.findChildViewById(rootView, id);
      if (addressIndexView == null) {
        break missingId;
      }

      id = R.id.addressView;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new AddressSelectionViewHolderBinding((LinearLayout) rootView, addressIndexView,
          addressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
