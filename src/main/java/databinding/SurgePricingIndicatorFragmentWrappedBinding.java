/*
 * Wraps the surge pricing indicator layout, binding only its FrameLayout root and no child views.
 * inflate builds the layout, adds it to parent when asked, and passes the root to bind. bind
 * rejects a null view and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * Holds the views of R.layout.surge_pricing_indicator_fragment_wrapped.
 */
public final class SurgePricingIndicatorFragmentWrappedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SurgePricingIndicatorFragmentWrappedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurgePricingIndicatorFragmentWrappedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurgePricingIndicatorFragmentWrappedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, not by the inflater, so both paths
    // hand bind the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.surge_pricing_indicator_fragment_wrapped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurgePricingIndicatorFragmentWrappedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new SurgePricingIndicatorFragmentWrappedBinding((FrameLayout) rootView);
  }
}
