/*
 * Holds a title TextView and a value TextView of a LinearLayout root. The inflate overloads create
 * the view tree, and bind resolves title then value, throwing for the first missing id and
 * otherwise building the holder.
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

/**
 * Holds the views of R.layout.quarantine_item_information.
 */
public final class QuarantineItemInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private QuarantineItemInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuarantineItemInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuarantineItemInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept detached during inflation so root is the layout's own root. With attachToParent true it
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.quarantine_item_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuarantineItemInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set to the title id before its lookup, and to the value id before the next, so the
      // exception below names whichever one broke out of the block.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new QuarantineItemInformationBinding((LinearLayout) rootView, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
