/*
 * Wraps the empty state of the timeslots list: a FrameLayout root with a LinearLayout container,
 * title and message TextViews and two Buttons, each exposed as a field. inflate builds the layout
 * detached and optionally adds it to parent. bind then looks each view up by id under the root in
 * a fixed order and builds the binding only if all five are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.timeslots_empty_message.
 */
public final class TimeslotsEmptyMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final TextView emptyListMessageTextView;

  @NonNull
  public final TextView emptyListTitleView;

  @NonNull
  public final Button emptyViewActionButton;

  @NonNull
  public final Button whatAreSlotsButton;

  private TimeslotsEmptyMessageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyListContainer, @NonNull TextView emptyListMessageTextView, @NonNull TextView emptyListTitleView, @NonNull Button emptyViewActionButton, @NonNull Button whatAreSlotsButton) {
    this.rootView = rootView;
    this.emptyListContainer = emptyListContainer;
    this.emptyListMessageTextView = emptyListMessageTextView;
    this.emptyListTitleView = emptyListTitleView;
    this.emptyViewActionButton = emptyViewActionButton;
    this.whatAreSlotsButton = whatAreSlotsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsEmptyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeslotsEmptyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent here only gives layout params; the root is added to it by hand below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.timeslots_empty_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsEmptyMessageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order container, message, title, action button, slots button, and the
    // first absent one stops the search: if both the title and the slots button were missing, the
    // message would name only the title.
    missingId: {
      id = R.id.emptyListContainer;
      LinearLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContainer == null) {
        break missingId;
      }

      id = R.id.emptyListMessageTextView;
      TextView emptyListMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessageTextView == null) {
        break missingId;
      }

      id = R.id.emptyListTitleView;
      TextView emptyListTitleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitleView == null) {
        break missingId;
      }

      id = R.id.emptyViewActionButton;
      Button emptyViewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewActionButton == null) {
        break missingId;
      }

      id = R.id.whatAreSlotsButton;
      Button whatAreSlotsButton = ViewBindings.findChildViewById(rootView, id);
      if (whatAreSlotsButton == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a FrameLayout for this cast.
      return new TimeslotsEmptyMessageBinding((FrameLayout) rootView, emptyListContainer, emptyListMessageTextView, emptyListTitleView, emptyViewActionButton, whatAreSlotsButton);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
