/*
 * Wraps the single button layout, whose root view is itself the Button, so there are no child
 * views to find. Both inflate overloads inflate detached, attach by hand only when asked, and hand
 * the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * Holds the views of R.layout.single_button.
 */
public final class SingleButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private SingleButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // bind accepts any non-null view, but this cast throws ClassCastException unless the root is a
    // Button, which lets getRoot return it typed.
    return new SingleButtonBinding((Button) rootView);
  }
}
