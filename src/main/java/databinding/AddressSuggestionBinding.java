/*
 * Typed holder for the address suggestion layout: inflate builds the view tree and hands it to
 * bind, which looks up each required child by id and throws a NullPointerException naming the
 * first one that is missing. Callers use the public fields rather than findViewById.
 */
package databinding;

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
 * Holds the views of R.layout.address_suggestion.
 */
public final class AddressSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView comment;

  private AddressSuggestionBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTextView, @NonNull TextView comment) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.comment = comment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets parent supply layout params for the root without attaching
    // it; the root is attached below only when asked.
    View root = inflater.inflate(R.layout.address_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing, so when a break leaves the block, id still holds the
    // view that was not found; for example, if comment is absent, the message names R.id.comment.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      return new AddressSuggestionBinding((LinearLayout) rootView, addressTextView, comment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
