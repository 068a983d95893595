/*
 * Typed holder for the bottom panel alert layout: an icon, a title and a message, a FrameLayout
 * for a custom view, and a container for buttons. inflate builds the tree and defers to bind,
 * which resolves the five children in order and throws for the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.bottom_panel_alert.
 */
public final class BottomPanelAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  /**
   * Only reachable through bind, after every view has been found.
   */
  private BottomPanelAlertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsContainer, @NonNull FrameLayout customViewContainer, @NonNull ImageView iconView, @NonNull TextView messageView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.customViewContainer = customViewContainer;
    this.iconView = iconView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPanelAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root parent's layout params; the explicit
   * addView then attaches it if requested.
   */
  @NonNull
  public static BottomPanelAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_panel_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPanelAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so on a break it holds the absent view; with
    // buttonsContainer and customViewContainer present but iconView missing, the error names
    // R.id.iconView. Lookups run in this order, so only the first absent view is reported.
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.customViewContainer;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainer == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException.
      return new BottomPanelAlertBinding((LinearLayout) rootView, buttonsContainer, customViewContainer, iconView, messageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so the message identifies the missing view
    // by name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
