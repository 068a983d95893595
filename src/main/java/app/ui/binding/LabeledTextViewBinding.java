/*
 * Binds an already inflated LabeledTextView, exposing it as both the root and textView; there is
 * no inflate method, so callers supply the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenberel.delivery.ui.profile.wallet.LabeledTextView;

public final class LabeledTextViewBinding implements ViewBinding {
  @NonNull
  private final LabeledTextView rootView;

  @NonNull
  public final LabeledTextView textView;

  private LabeledTextViewBinding(@NonNull LabeledTextView rootView,
      @NonNull LabeledTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LabeledTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view itself, so a root of another type fails here with
    // ClassCastException.
    LabeledTextView textView = (LabeledTextView) rootView;

    return new LabeledTextViewBinding((LabeledTextView) rootView, textView);
  }
}
