/*
 * Looks up the hint text and icon of the order-details address-meeting item under its FrameLayout
 * root. inflate builds the layout and hands it to bind. The root is exposed twice, through getRoot
 * and as the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import my.delivery.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressMeetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView meetingTypeHint;

  @NonNull
  public final ImageView meetingTypeIcon;

  private AddressMeetingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView meetingTypeHint, @NonNull ImageView meetingTypeIcon) {
    this.rootView = rootView;
    this.container = container;
    this.meetingTypeHint = meetingTypeHint;
    this.meetingTypeIcon = meetingTypeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added by hand after
    // inflating with attach set to false.
    View root = inflater.inflate(R.layout.item_order_details_address_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressMeetingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // container is the root cast rather than looked up, because findChildViewById searches only
      // views below rootView and so never matches the root itself. A root that is not a
      // FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.meetingTypeHint;
      TextView meetingTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (meetingTypeHint == null) {
        break missingId;
      }

      id = R.id.meetingTypeIcon;
      ImageView meetingTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingTypeIcon == null) {
        break missingId;
      }

      return new AddressMeetingBinding((FrameLayout) rootView, container, meetingTypeHint,
          meetingTypeIcon);
    }
    // Only a failed lookup of meetingTypeHint or meetingTypeIcon leads here, since container needs
    // no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
