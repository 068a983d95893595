/*
 * Wraps an already-built TextView as a binding with no inflate method, so callers create the view
 * and pass it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding for a layout whose root is a single text view.
 */
public final class PlainTextBinding implements ViewBinding {
  private final TextView root;

  public final TextView textView;

  private PlainTextBinding(TextView root, TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  /**
   * Throws NullPointerException with message "rootView" on null and ClassCastException if the view
   * is not a TextView; root and textView are then the same object.
   */
  public static PlainTextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new PlainTextBinding((TextView) rootView, textView);
  }
}
