/*
 * Gives typed access to the views of the language selection layout. inflate builds the tree and
 * passes its root to bind, which finds the activity bar, confirm button, confirm progress bar and
 * recycler view by id. The binding is built only when all four are found, and it keeps them with
 * the root in final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

/**
 * Holds the views of R.layout.select_language_fragment.
 */
public final class SelectLanguageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ProgressBar confirmProgress;

  @NonNull
  public final RecyclerView recyclerView;

  private SelectLanguageFragmentBinding(@NonNull LinearLayout rootView, @NonNull ActivityBar activityBar, @NonNull Button confirmButton, @NonNull ProgressBar confirmProgress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.confirmButton = confirmButton;
    this.confirmProgress = confirmProgress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the parent, when given, only supplies layout params. The view joins it through addView
    // below, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.select_language_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLanguageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first one that fails. The value left in id at
    // that point is turned into a resource name for the exception. For example, a layout without
    // confirmProgress fails with that name, and recyclerView is never searched.
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmProgress;
      ProgressBar confirmProgress = ViewBindings.findChildViewById(rootView, id);
      if (confirmProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all four children are found, so a root of
      // another type fails with ClassCastException rather than with the missing-view message.
      return new SelectLanguageFragmentBinding((LinearLayout) rootView, activityBar, confirmButton, confirmProgress, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
