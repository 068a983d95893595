/*
 * Gives typed access to the views of the composite registration step layout. inflate builds the
 * view tree and hands its root to bind, which finds the action button, its progress bar, the items
 * container and the toolbar by id. It stores them with the root in final fields. Either entry
 * point returns a binding with every field set, or throws before one exists.
 */
package com.zenberel.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.BackStepTitleBinding;

import my.delivery.R;

/**
 * Holds the views of R.layout.registration_v2_composite_step_fragment.
 */
public final class RegistrationV2CompositeStepFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar actionButtonProgressBar;

  @NonNull
  public final LinearLayout itemsContainer;

  /**
   * Holds the binding of the included toolbar layout, not a View, so that layout's own views are
   * reached through this binding's fields.
   */
  @NonNull
  public final BackStepTitleBinding toolbar;

  private RegistrationV2CompositeStepFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton, @NonNull ProgressBar actionButtonProgressBar, @NonNull LinearLayout itemsContainer, @NonNull BackStepTitleBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonProgressBar = actionButtonProgressBar;
    this.itemsContainer = itemsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2CompositeStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationV2CompositeStepFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets LayoutInflater build layout
    // params from the parent without adding the view. The add happens below, and with
    // attachToParent true it needs parent to be non-null.
    View root = inflater.inflate(R.layout.registration_v2_composite_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2CompositeStepFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so when a lookup fails and leaves the labelled
    // block, the code after it knows which view was absent. For example, if the button and
    // progress bar are found but itemsContainer is not, the message names itemsContainer and
    // toolbar is never searched.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButtonProgressBar;
      ProgressBar actionButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is found as a plain View and then passed to BackStepTitleBinding.bind,
      // which builds the nested binding stored in the toolbar field.
      BackStepTitleBinding toolbar_ = BackStepTitleBinding.bind(toolbar);

      return new RegistrationV2CompositeStepFragmentBinding((LinearLayout) rootView, actionButton, actionButtonProgressBar, itemsContainer, toolbar_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
