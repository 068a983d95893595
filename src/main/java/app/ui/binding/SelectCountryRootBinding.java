/*
 * Holds the views of a country-selection screen: a welcome text, a LinearLayout with its label
 * text, and a next-step button with a progress bar. inflate creates the layout and passes its root
 * to bind. bind resolves all five by ID and either returns them with the ConstraintLayout root or
 * throws a NullPointerException naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class SelectCountryRootBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button nextStepButton;

  public final ProgressBar nextStepProgress;

  /**
   * Declared as a LinearLayout, not a Button; its label is the separate
   * selectCountryButtonTextView.
   */
  public final LinearLayout selectCountryButton;

  public final TextView selectCountryButtonTextView;

  public final TextView welcomeTextView;

  private SelectCountryRootBinding(ConstraintLayout rootView, Button nextStepButton,
      ProgressBar nextStepProgress, LinearLayout selectCountryButton,
      TextView selectCountryButtonTextView, TextView welcomeTextView) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.nextStepProgress = nextStepProgress;
    this.selectCountryButton = selectCountryButton;
    this.selectCountryButtonTextView = selectCountryButtonTextView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectCountryRootBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false keeps the returned view as the screen root. parent contributes layout
    // params and is changed only when attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.select_country_root_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectCountryRootBinding bind(View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Order is nextStepButton, nextStepProgress, selectCountryButton, its text view, then
    // welcomeTextView; a missing nextStepProgress stops the search with id at
    // R.id.nextStepProgress.
    missingId: {
      id = R.id.nextStepButton;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.nextStepProgress;
      ProgressBar nextStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextStepProgress == null) {
        break missingId;
      }

      id = R.id.selectCountryButton;
      LinearLayout selectCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryButton == null) {
        break missingId;
      }

      id = R.id.selectCountryButtonTextView;
      TextView selectCountryButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryButtonTextView == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      return new SelectCountryRootBinding((ConstraintLayout) rootView, nextStepButton,
          nextStepProgress, selectCountryButton, selectCountryButtonTextView, welcomeTextView);
    }
    // The message then reads like "Missing required view with ID: package:id/nextStepProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
