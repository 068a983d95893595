/*
 * Holds a ConstraintLayout root with two ImageViews and a TextView found by ID, and exposes the
 * root a second time as container. inflate creates the view and hands it to bind. bind runs three
 * lookups in order and throws on the first ID not found. The container field needs no lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class CountryViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final ImageView flagView;

  @NonNull
  public final TextView localNameView;

  @NonNull
  public final ConstraintLayout container;

  private CountryViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImageView, @NonNull ImageView flagView,
      @NonNull TextView localNameView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.flagView = flagView;
    this.localNameView = localNameView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.country_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found, which
    // the code after the block reports.
    missingId: {
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.flagView;
      ImageView flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.localNameView;
      TextView localNameView = ViewBindings.findChildViewById(rootView, id);
      if (localNameView == null) {
        break missingId;
      }

      // container is not searched for; it is the root itself, so container and getRoot() refer to
      // the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new CountryViewHolderBinding((ConstraintLayout) rootView, checkImageView, flagView,
          localNameView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
