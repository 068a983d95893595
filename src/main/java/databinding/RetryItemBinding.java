/*
 * Binds the retry row: a LinearLayout root holding a retry button and a text view. The inflate
 * overloads build the layout, optionally attach it to parent, and pass the root to bind. bind
 * finds both views by id before creating the binding and throws a NullPointerException naming
 * whichever it misses first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.retry_item.
 */
public final class RetryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView text;

  private RetryItemBinding(@NonNull LinearLayout rootView, @NonNull Button retryButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. The
    // one-argument inflate passes a null parent, so the root gets none from here.
    View root = inflater.inflate(R.layout.retry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up before the text, so when both are missing the error names
      // retryButton.
      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new RetryItemBinding((LinearLayout) rootView, retryButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
