/*
 * Holds typed references to the four required child views of the abandon order layout: a reason
 * Spinner, a comment EditText and two ButtonPlus buttons. inflate adds the layout's views straight
 * into the caller's parent and binds that parent, so getRoot returns the caller's container rather
 * than a new view. bind resolves each child by id in the order written, then either builds the
 * holder through the private constructor or throws with the name of the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import my.delivery.R;

public final class AbandonOrderViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed to inflate or
   * bind, not a view with a layout-specific type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Spinner abandonReasonView;

  @NonNull
  public final ButtonPlus cancelButton;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final ButtonPlus sendButton;

  private AbandonOrderViewBinding(@NonNull View rootView, @NonNull Spinner abandonReasonView,
      @NonNull ButtonPlus cancelButton, @NonNull EditText commentEditText,
      @NonNull ButtonPlus sendButton) {
    this.rootView = rootView;
    this.abandonReasonView = abandonReasonView;
    this.cancelButton = cancelButton;
    this.commentEditText = commentEditText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AbandonOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are added into parent and parent itself becomes the root, so without a parent
    // there would be nothing to bind; a null parent fails here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument form attaches the inflated views to parent, and the
    // returned view is ignored. Inflating twice into the same parent adds a second set of
    // children.
    inflater.inflate(R.layout.abandon_order_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AbandonOrderViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.abandonReasonView;
      // findChildViewById searches below rootView. A view with this id but a type other than
      // Spinner fails the assignment with ClassCastException and never reaches the null check.
      Spinner abandonReasonView = ViewBindings.findChildViewById(rootView, id);
      if (abandonReasonView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ButtonPlus cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ButtonPlus sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new AbandonOrderViewBinding(rootView, abandonReasonView, cancelButton, commentEditText,
          sendButton);
    }
    // id still holds the value assigned just before the failing break. If cancelButton is absent,
    // id equals R.id.cancelButton and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
