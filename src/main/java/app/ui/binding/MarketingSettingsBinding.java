/*
 * Binds the marketing-settings layout. inflate creates the tree from the layout resource, attaches
 * it to the parent when asked, and hands the root to bind. bind looks up six views under the
 * LinearLayout root in a fixed order: the consent checkbox, its LinkableTextView label, the back
 * button, the description and title views, and the toolbar. It builds an instance only if every
 * one is found. The first missing view aborts binding with an exception whose message carries the
 * resource name of that view's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.LinkableTextView;

/**
 * A view binding class for the {@code R.layout.marketing_settings_fragment} layout file.
 */
public final class MarketingSettingsBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the given view to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up first in bind, so it is the one reported when several views are missing.
   */
  @NonNull
  public final AppCompatCheckBox agreeToReceiveMarketingNotificationsCheckbox;

  @NonNull
  public final LinkableTextView agreeToReceiveMarketingNotificationsTextView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView titleView;

  /**
   * A LinearLayout found by ID beneath the root, separate from the root itself.
   */
  @NonNull
  public final LinearLayout toolbar;

  private MarketingSettingsBinding(@NonNull LinearLayout root,
      @NonNull AppCompatCheckBox agreeToReceiveMarketingNotificationsCheckbox,
      @NonNull LinkableTextView agreeToReceiveMarketingNotificationsTextView,
      @NonNull ImageButton backButton, @NonNull TextView descriptionView,
      @NonNull TextView titleView, @NonNull LinearLayout toolbar) {
    this.root = root;
    this.agreeToReceiveMarketingNotificationsCheckbox = agreeToReceiveMarketingNotificationsCheckbox;
    this.agreeToReceiveMarketingNotificationsTextView = agreeToReceiveMarketingNotificationsTextView;
    this.backButton = backButton;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarketingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marketing_settings_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so on a break the throw below reports exactly the view
    // that could not be found. For example, if both consent views are found but backButton is not,
    // the backButton ID is named.
    missingId: {
      id = R.id.agreeToReceiveMarketingNotificationsCheckbox;
      AppCompatCheckBox agreeToReceiveMarketingNotificationsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeToReceiveMarketingNotificationsCheckbox == null) {
        break missingId;
      }

      id = R.id.agreeToReceiveMarketingNotificationsTextView;
      LinkableTextView agreeToReceiveMarketingNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreeToReceiveMarketingNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MarketingSettingsBinding((LinearLayout) rootView,
          agreeToReceiveMarketingNotificationsCheckbox,
          agreeToReceiveMarketingNotificationsTextView, backButton, descriptionView, titleView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
