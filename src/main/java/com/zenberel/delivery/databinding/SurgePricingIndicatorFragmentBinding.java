/*
 * Wraps the surge pricing indicator layout, a LinearLayout root that holds one TextView. inflate
 * builds the tree, and bind finds surgeTitleView by id or throws when the layout has no view with
 * that id.
 */
package com.zenberel.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.surge_pricing_indicator_fragment.
 */
public final class SurgePricingIndicatorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView surgeTitleView;

  private SurgePricingIndicatorFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView surgeTitleView) {
    this.rootView = rootView;
    this.surgeTitleView = surgeTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurgePricingIndicatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurgePricingIndicatorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added afterwards
    // through parent.addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.surge_pricing_indicator_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurgePricingIndicatorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, surgeTitleView is the only id that can appear in the exception
    // message. Its full resource name is read from rootView's resources.
    missingId: {
      id = R.id.surgeTitleView;
      TextView surgeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (surgeTitleView == null) {
        break missingId;
      }

      return new SurgePricingIndicatorFragmentBinding((LinearLayout) rootView, surgeTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
