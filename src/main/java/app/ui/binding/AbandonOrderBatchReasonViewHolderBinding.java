/*
 * Gives typed access to the one RadioButton of a row layout whose root is a FrameLayout. inflate
 * builds the layout detached, adds it to parent only when asked, then hands it to bind. bind finds
 * the button below the root, casts the root and builds the holder, or throws naming the missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class AbandonOrderBatchReasonViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  private AbandonOrderBatchReasonViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbandonOrderBatchReasonViewHolderBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found; here only
    // the radio button id can be that view.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only when the button was found; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new AbandonOrderBatchReasonViewHolderBinding((FrameLayout) rootView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AbandonOrderBatchReasonViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself rather than parent; attaching by
    // hand keeps the returned view the row. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.abandon_order_batch_reason_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AbandonOrderBatchReasonViewHolderBinding.bind(root);
  }
}
