/*
 * Binds a ScrollView root to an EditText, two TextViews, a RateSelectView and a ButtonPlus found
 * by ID, and exposes the root again as scrollView. inflate creates the layout, optionally adds it
 * to a parent and calls bind. bind resolves the five children in order. It throws a
 * NullPointerException naming the first missing ID. Fields are final, so the holder keeps the
 * views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.RateSelectView;

import my.delivery.R;

public final class RateClientBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText messageField;

  @NonNull
  public final TextView orderNameView;

  @NonNull
  public final TextView rateDescriptionView;

  @NonNull
  public final RateSelectView rateSelectView;

  /**
   * Same object as the root; it is never looked up by ID.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ButtonPlus sendButton;

  private RateClientBinding(@NonNull ScrollView rootView, @NonNull EditText messageField,
      @NonNull TextView orderNameView, @NonNull TextView rateDescriptionView,
      @NonNull RateSelectView rateSelectView, @NonNull ScrollView scrollView,
      @NonNull ButtonPlus sendButton) {
    this.rootView = rootView;
    this.messageField = messageField;
    this.orderNameView = orderNameView;
    this.rateDescriptionView = rateDescriptionView;
    this.rateSelectView = rateSelectView;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the ScrollView root rather than the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rate_client_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateClientBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is message field, order name, rate description, rate selector, send button; the
    // first missing one is reported.
    missingId: {
      id = R.id.messageField;
      EditText messageField = ViewBindings.findChildViewById(rootView, id);
      if (messageField == null) {
        break missingId;
      }

      id = R.id.orderNameView;
      TextView orderNameView = ViewBindings.findChildViewById(rootView, id);
      if (orderNameView == null) {
        break missingId;
      }

      id = R.id.rateDescriptionView;
      TextView rateDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (rateDescriptionView == null) {
        break missingId;
      }

      id = R.id.rateSelectView;
      RateSelectView rateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (rateSelectView == null) {
        break missingId;
      }

      // This cast sits between lookups but leaves id untouched, so a missing send button is still
      // reported under its own ID; a root that is not a ScrollView throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sendButton;
      ButtonPlus sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point; scrollView and rootView are passed as the
      // same object.
      return new RateClientBinding((ScrollView) rootView, messageField, orderNameView,
          rateDescriptionView, rateSelectView, scrollView, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
