/*
 * Exposes the migration popup's eight views as typed fields: an animation view with its background
 * image, a logo, a title and a description, a scroll view, and positive and negative buttons.
 * inflate creates the layout and passes its root to bind. bind resolves each view by ID in field
 * order and either builds an immutable binding or throws a NullPointerException carrying the
 * resource name of the first view that could not be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class MigrationPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout, so the popup layout must
   * have that root type.
   */
  private final LinearLayout rootView;

  public final ImageView courierAnimationBackground;

  /**
   * A Lottie animation view. The lookup is generic, so a view with this ID but another class would
   * fail with ClassCastException on assignment rather than with the missing-view message.
   */
  public final LottieAnimationView courierAnimationView;

  public final TextView descriptionView;

  public final ImageView globalLogoView;

  public final ScrollView migrationPopupScroll;

  public final Button negativeButton;

  public final Button positiveButton;

  public final TextView titleView;

  private MigrationPopupBinding(LinearLayout rootView, ImageView courierAnimationBackground,
      LottieAnimationView courierAnimationView, TextView descriptionView,
      ImageView globalLogoView, ScrollView migrationPopupScroll, Button negativeButton,
      Button positiveButton, TextView titleView) {
    this.rootView = rootView;
    this.courierAnimationBackground = courierAnimationBackground;
    this.courierAnimationView = courierAnimationView;
    this.descriptionView = descriptionView;
    this.globalLogoView = globalLogoView;
    this.migrationPopupScroll = migrationPopupScroll;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MigrationPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only; the root is added to parent below when
    // attachToParent is true, so root stays the popup layout itself.
    View root = inflater.inflate(R.layout.migration_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MigrationPopupBinding bind(View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Eight checks in sequence: if globalLogoView is absent, the three earlier views are found, id
    // is left at R.id.globalLogoView, and the remaining four are skipped.
    missingId: {
      id = R.id.courierAnimationBackground;
      ImageView courierAnimationBackground = ViewBindings.findChildViewById(rootView, id);
      if (courierAnimationBackground == null) {
        break missingId;
      }

      id = R.id.courierAnimationView;
      LottieAnimationView courierAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (courierAnimationView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.globalLogoView;
      ImageView globalLogoView = ViewBindings.findChildViewById(rootView, id);
      if (globalLogoView == null) {
        break missingId;
      }

      id = R.id.migrationPopupScroll;
      ScrollView migrationPopupScroll = ViewBindings.findChildViewById(rootView, id);
      if (migrationPopupScroll == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MigrationPopupBinding((LinearLayout) rootView, courierAnimationBackground,
          courierAnimationView, descriptionView, globalLogoView, migrationPopupScroll,
          negativeButton, positiveButton, titleView);
    }
    // Reached only through a break, so id always names a view that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
