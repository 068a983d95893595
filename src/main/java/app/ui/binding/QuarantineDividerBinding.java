/*
 * Inflates the indented quarantine divider layout and binds its FrameLayout root; the binding
 * exposes no child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class QuarantineDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private QuarantineDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuarantineDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Detached inflate lets parent supply layout parameters, and attaching is left to
    // attachToParent.
    View root = inflater.inflate(R.layout.quarantine_divider_indented, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuarantineDividerBinding bind(@NonNull View rootView) {
    // This is the one check bind makes; with no child lookups there is no missing-ID path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new QuarantineDividerBinding((FrameLayout) rootView);
  }
}
