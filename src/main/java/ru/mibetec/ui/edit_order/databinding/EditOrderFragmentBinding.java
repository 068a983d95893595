/*
 * Turns the inflated edit-order layout into one object with typed, non-null references to its five
 * required child views. Both inflate overloads expand the layout and pass the root to bind. bind
 * looks up every required id and either returns the finished binding or throws, so a partly filled
 * binding is never returned. getRoot hands back the same root view that bind received.
 */
package ru.mibetec.ui.edit_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.edit_order_fragment.
 */
public final class EditOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addressesList;

  @NonNull
  public final Button applyChangesButton;

  @NonNull
  public final FrameLayout submitContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private EditOrderFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView addressesList, @NonNull Button applyChangesButton, @NonNull FrameLayout submitContainer, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressesList = addressesList;
    this.applyChangesButton = applyChangesButton;
    this.submitContainer = submitContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditOrderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached, so the parent only supplies layout parameters.
    // Attaching is a separate addView, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditOrderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id set to the view that was
    // missing. Lookups run in this order, and only the first absent view is reported.
    missingId: {
      id = R.id.addressesList;
      RecyclerView addressesList = ViewBindings.findChildViewById(rootView, id);
      if (addressesList == null) {
        break missingId;
      }

      id = R.id.applyChangesButton;
      Button applyChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (applyChangesButton == null) {
        break missingId;
      }

      id = R.id.submitContainer;
      FrameLayout submitContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type getRoot returns.
      return new EditOrderFragmentBinding((LinearLayout) rootView, addressesList, applyChangesButton, submitContainer, progressBar, toolbar);
    }
    // getResourceName gives the full resource name, such as one ending in id/toolbar, so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
