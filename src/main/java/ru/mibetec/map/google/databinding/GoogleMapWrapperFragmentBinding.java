/*
 * Wraps the inflated map-wrapper layout, whose root is a FrameLayout, and returns that root from
 * getRoot.
 */
package ru.mibetec.map.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * Holds the views of R.layout.google_map_wrapper_fragment.
 */
public final class GoogleMapWrapperFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GoogleMapWrapperFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleMapWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleMapWrapperFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout
    // parameters; the view is added below only when the caller asks.
    View root = inflater.inflate(R.layout.google_map_wrapper_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleMapWrapperFragmentBinding bind(@NonNull View rootView) {
    // Checks a parameter marked @NonNull, because Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Fails with ClassCastException if the layout's root is not a FrameLayout.
    return new GoogleMapWrapperFragmentBinding((FrameLayout) rootView);
  }
}
