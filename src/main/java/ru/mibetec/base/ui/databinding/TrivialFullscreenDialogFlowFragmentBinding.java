/*
 * Wraps the inflated trivial_fullscreen_dialog_flow_fragment layout: its root FrameLayout and the
 * close button image, found by ID. When the button is absent, bind throws with the button's
 * resource name.
 */
package ru.mibetec.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.trivial_fullscreen_dialog_flow_fragment.
 */
public final class TrivialFullscreenDialogFlowFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  private TrivialFullscreenDialogFlowFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrivialFullscreenDialogFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrivialFullscreenDialogFlowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the layout root is returned and then bound; with attachToParent
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.trivial_fullscreen_dialog_flow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrivialFullscreenDialogFlowFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the lookup; breaking out of it skips construction and reaches the
    // throw with id still set.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw.
      return new TrivialFullscreenDialogFlowFragmentBinding((FrameLayout) rootView, closeButton);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
