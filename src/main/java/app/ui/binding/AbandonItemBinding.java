/*
 * Binding for the abandon_item layout: inflate builds the view tree and passes its root to bind,
 * which looks up the button and two text views by id and either wraps them with the root
 * LinearLayout or throws, naming the first missing view.
 */
package app.ui.binding;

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
 * Holds the views of R.layout.abandon_item.
 */
public final class AbandonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button abandonButton;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView withdrawRatingChangeComment;

  private AbandonItemBinding(@NonNull LinearLayout rootView, @NonNull Button abandonButton, @NonNull TextView statusView, @NonNull TextView withdrawRatingChangeComment) {
    this.rootView = rootView;
    this.abandonButton = abandonButton;
    this.statusView = statusView;
    this.withdrawRatingChangeComment = withdrawRatingChangeComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbandonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbandonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached, so the result is its own root for bind; the parent
    // only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.abandon_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbandonItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still set to the view being sought.
    missingId: {
      id = R.id.abandonButton;
      Button abandonButton = ViewBindings.findChildViewById(rootView, id);
      if (abandonButton == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.withdrawRatingChangeComment;
      TextView withdrawRatingChangeComment = ViewBindings.findChildViewById(rootView, id);
      if (withdrawRatingChangeComment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new AbandonItemBinding((LinearLayout) rootView, abandonButton, statusView, withdrawRatingChangeComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with statusView absent, the message ends with statusView's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
