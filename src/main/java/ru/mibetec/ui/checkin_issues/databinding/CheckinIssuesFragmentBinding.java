/*
 * Looks up the views of the check-in issues layout by id and keeps them as fields. inflate creates
 * the layout and hands its root to bind; bind finds each view in turn and either builds the
 * binding or throws, naming the first id it could not find.
 */
package ru.mibetec.ui.checkin_issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.base.BaseFrameLayout;

import my.delivery.R;

/**
 * Holds the views of R.layout.checkin_issues_fragment.
 */
public final class CheckinIssuesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorGroup;

  @NonNull
  public final RadioGroup issuesGroup;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final BaseFrameLayout screenBlockingView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar submitProgress;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private CheckinIssuesFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout errorGroup, @NonNull RadioGroup issuesGroup, @NonNull SwipeRefreshLayout refreshLayout, @NonNull BaseFrameLayout screenBlockingView, @NonNull Button submitButton, @NonNull ProgressBar submitProgress, @NonNull TextView subtitleTextView, @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorGroup = errorGroup;
    this.issuesGroup = issuesGroup;
    this.refreshLayout = refreshLayout;
    this.screenBlockingView = screenBlockingView;
    this.submitButton = submitButton;
    this.submitProgress = submitProgress;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinIssuesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinIssuesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not the parent, so bind
    // always gets the layout root; the root is added to the parent afterwards if asked.
    View root = inflater.inflate(R.layout.checkin_issues_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinIssuesFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it still names the view that was
    // missing.
    int id;
    // Any break leaves this labelled block, skipping the return and falling through to the throw
    // below.
    missingId: {
      id = R.id.errorGroup;
      // findChildViewById searches the views below rootView, so the root itself never matches one
      // of these ids.
      LinearLayout errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.issuesGroup;
      RadioGroup issuesGroup = ViewBindings.findChildViewById(rootView, id);
      if (issuesGroup == null) {
        break missingId;
      }

      // The lookups run in this order: if errorGroup and issuesGroup are found but refreshLayout
      // is not, id is R.id.refreshLayout when the block is left and the later lookups never run.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.screenBlockingView;
      BaseFrameLayout screenBlockingView = ViewBindings.findChildViewById(rootView, id);
      if (screenBlockingView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitProgress;
      ProgressBar submitProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitProgress == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CheckinIssuesFragmentBinding((FrameLayout) rootView, errorGroup, issuesGroup, refreshLayout, screenBlockingView, submitButton, submitProgress, subtitleTextView, titleTextView, toolbar);
    }
    // getResourceName gives the full name in "package:type/entry" form, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
