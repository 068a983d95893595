/*
 * Binds the notification settings menu row: a LinearLayout root with a link container, link text
 * and title. inflate creates the tree and passes its root to bind. bind resolves the three
 * children by ID in a fixed order and throws, naming the first absent ID, if any lookup fails. The
 * container field is not looked up; it is the root itself.
 */
package app.ui.binding;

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

public final class NotificationSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, so changes through either reference affect one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView titleView;

  private NotificationSettingsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout linkContainer,
      @NonNull TextView linkText, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.linkContainer = linkContainer;
    this.linkText = linkText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_settings_menu_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linkContainer;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by cast rather than
      // by ID. The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new NotificationSettingsMenuBinding((LinearLayout) rootView, container, linkContainer,
          linkText, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
