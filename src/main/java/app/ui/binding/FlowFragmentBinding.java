/*
 * Binds the fragment_flow layout, whose root is itself the single FrameLayout exposed as frame, so
 * bind only checks for null and casts without any child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class FlowFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout frame;

  private FlowFragmentBinding(FrameLayout rootView, FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FlowFragmentBinding bind(View rootView) {
    // Casting null succeeds, so without this check the binding would hold null views instead of
    // failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frame and the root are the same object; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout frame = (FrameLayout) rootView;

    return new FlowFragmentBinding((FrameLayout) rootView, frame);
  }

  public static FlowFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
