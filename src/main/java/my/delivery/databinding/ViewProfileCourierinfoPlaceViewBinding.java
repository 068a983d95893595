/*
 * View binding for a layout whose root is a FrameLayout and which exposes no child views. Both
 * inflate overloads end in bind, which casts the root to FrameLayout, so a root of another type
 * fails with ClassCastException. The three-argument inflate always inflates without attaching,
 * then adds the root to parent itself when attachToParent is set.
 */
package my.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * Holds the views of R.layout.view_profile_courierinfo_place_view.
 */
public final class ViewProfileCourierinfoPlaceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewProfileCourierinfoPlaceViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileCourierinfoPlaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileCourierinfoPlaceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_courierinfo_place_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileCourierinfoPlaceViewBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here with a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewProfileCourierinfoPlaceViewBinding((FrameLayout) rootView);
  }
}
