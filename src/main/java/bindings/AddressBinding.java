/*
 * Wraps one address row: a LinearLayout root holding eight views, among them the address, details,
 * number and time TextViews, a color bar, a contact phone title and EditText, and a delete icon.
 * bind looks them up under the root in a fixed order and builds the binding only when all eight
 * exist. Any absent view makes it throw, naming that view's resource. The inflate overloads
 * inflate detached and attach by hand.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.address.
 */
public final class AddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Kept as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View colorBar;

  @NonNull
  public final TextView contactPhoneTitle;

  @NonNull
  public final EditText contactPhoneValue;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView time;

  private AddressBinding(@NonNull LinearLayout rootView, @NonNull TextView address, @NonNull View colorBar, @NonNull TextView contactPhoneTitle, @NonNull EditText contactPhoneValue, @NonNull ImageView delete, @NonNull TextView details, @NonNull TextView number, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.colorBar = colorBar;
    this.contactPhoneTitle = contactPhoneTitle;
    this.contactPhoneValue = contactPhoneValue;
    this.delete = delete;
    this.details = details;
    this.number = number;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the row's own root, which bind needs; parent, when given, only
    // supplies layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order address, colorBar, contactPhoneTitle, contactPhoneValue,
    // delete, details, number, time, and id is reassigned before each lookup so the throw below
    // names the first one missing. For example, when delete is absent the search stops at the
    // fifth lookup, and details, number and time are never checked.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.colorBar;
      View colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.contactPhoneTitle;
      TextView contactPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneTitle == null) {
        break missingId;
      }

      id = R.id.contactPhoneValue;
      // The generic result is cast at this assignment, so the view with this id must be an
      // EditText or a ClassCastException follows.
      EditText contactPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneValue == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new AddressBinding((LinearLayout) rootView, address, colorBar, contactPhoneTitle, contactPhoneValue, delete, details, number, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
