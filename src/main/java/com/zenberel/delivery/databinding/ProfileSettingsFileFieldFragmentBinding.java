/*
 * Wraps the profile settings file field layout, whose one bound view is the description text.
 * inflate builds the layout, and bind finds description by id. bind throws NullPointerException
 * with the resource name when description is absent.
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
 * Holds the views of R.layout.profile_settings_file_field_fragment.
 */
public final class ProfileSettingsFileFieldFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Private, so instances come only from bind after description was found.
   */
  private ProfileSettingsFileFieldFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsFileFieldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsFileFieldFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params. The root is added to it afterwards only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.profile_settings_file_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsFileFieldFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block either returns or breaks with id set to R.id.description.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new ProfileSettingsFileFieldFragmentBinding((LinearLayout) rootView, description);
    }
    // getResourceName yields the id's full name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
