/*
 * Looks up the views of the district layout by id and keeps them as fields. inflate creates the
 * layout and passes its root to bind, which finds the confirm and skip buttons, the controls
 * group, the list and the title, and throws, naming the id, at the first one missing.
 */
package ru.mibetec.ui.district.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.district_fragment.
 */
public final class DistrictFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView titleText;

  private DistrictFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull LinearLayout controls, @NonNull RecyclerView recycler, @NonNull Button skipButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.controls = controls;
    this.recycler = recycler;
    this.skipButton = skipButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistrictFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to take the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistrictFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs; adding
    // it to the parent is a separate step.
    View root = inflater.inflate(R.layout.district_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistrictFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error after a break names it.
    int id;
    // A break here skips the return, so control reaches the throw only when a view was not found.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      // If confirmButton and controls are found but recycler is not, the block is left with id
      // equal to R.id.recycler and skipButton and titleText are not looked up.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DistrictFragmentBinding((LinearLayout) rootView, confirmButton, controls, recycler, skipButton, titleText);
    }
    // The resource name, not the bare number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
