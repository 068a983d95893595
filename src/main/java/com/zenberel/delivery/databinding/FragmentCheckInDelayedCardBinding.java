/*
 * Binds the check-in delayed card layout to typed fields for its body text, buttons row, icon and
 * title. inflate builds the layout and passes its root to bind. bind finds each view by id and
 * throws NullPointerException naming the first one it can't find.
 */
package com.zenberel.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.fragment_check_in_delayed_card.
 */
public final class FragmentCheckInDelayedCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
   * class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final LinearLayout buttonsLinearLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleTextView;

  private FragmentCheckInDelayedCardBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyTextView, @NonNull LinearLayout buttonsLinearLayout, @NonNull ImageView icon, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.buttonsLinearLayout = buttonsLinearLayout;
    this.icon = icon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInDelayedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInDelayedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false takes layout params from parent without adding the
    // view. Adding happens below only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_check_in_delayed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInDelayedCardBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so after a break it names the first missing view. The lookup
    // order is bodyTextView, buttonsLinearLayout, icon, titleTextView.
    missingId: {
      id = R.id.bodyTextView;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.buttonsLinearLayout;
      LinearLayout buttonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new FragmentCheckInDelayedCardBinding((LinearLayout) rootView, bodyTextView, buttonsLinearLayout, icon, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
