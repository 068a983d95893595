/*
 * Binds the support item layout, a FrameLayout holding one ContactView. inflate builds the layout
 * and passes the root to bind. bind finds contactView by id and throws NullPointerException naming
 * the id when it is absent.
 */
package com.zenberel.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.orders.detail.ContactView;

import my.delivery.R;

/**
 * Holds the views of R.layout.profile_settings_item_support.
 */
public final class ProfileSettingsItemSupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContactView contactView;

  /**
   * Private, so only bind builds an instance, after contactView was found.
   */
  private ProfileSettingsItemSupportBinding(@NonNull FrameLayout rootView, @NonNull ContactView contactView) {
    this.rootView = rootView;
    this.contactView = contactView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsItemSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsItemSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.profile_settings_item_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsItemSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactView;
      // The found view is cast to ContactView, so a view of another class under this id gives
      // ClassCastException rather than the missing-view error.
      ContactView contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      return new ProfileSettingsItemSupportBinding((FrameLayout) rootView, contactView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
