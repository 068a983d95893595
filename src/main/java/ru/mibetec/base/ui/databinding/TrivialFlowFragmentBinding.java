/*
 * Wraps the inflated trivial_flow_fragment layout, whose only bound view is its root FrameLayout.
 */
package ru.mibetec.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * Holds the views of R.layout.trivial_flow_fragment.
 */
public final class TrivialFlowFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  /**
   * The same view that getRoot() returns, exposed under this name; the private root field carries
   * the underscore so the two names do not clash.
   */
  @NonNull
  public final FrameLayout rootView;

  private TrivialFlowFragmentBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TrivialFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrivialFlowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the root is returned; with attachToParent true, the parent must
    // not be null.
    View root = inflater.inflate(R.layout.trivial_flow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrivialFlowFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup happens: both fields get the root itself, which must be a FrameLayout.
    return new TrivialFlowFragmentBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
