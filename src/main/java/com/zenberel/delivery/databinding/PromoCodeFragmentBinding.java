package com.zenberel.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.promo_code_fragment.
 */
public final class PromoCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar promoCodesInputToolbar;

  private PromoCodeFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar promoCodesInputToolbar) {
    this.rootView = rootView;
    this.promoCodesInputToolbar = promoCodesInputToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promoCodesInputToolbar;
      Toolbar promoCodesInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (promoCodesInputToolbar == null) {
        break missingId;
      }

      return new PromoCodeFragmentBinding((LinearLayout) rootView, promoCodesInputToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
