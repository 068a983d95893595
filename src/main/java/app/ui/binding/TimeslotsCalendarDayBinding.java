/*
 * Binds one day of the timeslots calendar. The ConstraintLayout root holds a dayTitleContainer
 * ConstraintLayout, week-day and month-day title texts, an eventsContainer LinearLayout, an
 * emptyView TextView, and an addEventButton LinearLayout with its own title TextView. inflate
 * builds the tree and passes the root to bind, which resolves all seven children by ID and throws
 * with the first absent ID. Fields are final, so a binding stays tied to the tree passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TimeslotsCalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The add-event control is a LinearLayout, not a Button; its label is the separate
   * addEventButtonTitle view.
   */
  @NonNull
  public final LinearLayout addEventButton;

  @NonNull
  public final TextView addEventButtonTitle;

  /**
   * A nested ConstraintLayout found by ID, distinct from the root that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout dayTitleContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout eventsContainer;

  @NonNull
  public final TextView monthDayTitleView;

  @NonNull
  public final TextView weekDayTitleView;

  private TimeslotsCalendarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addEventButton, @NonNull TextView addEventButtonTitle,
      @NonNull ConstraintLayout dayTitleContainer, @NonNull TextView emptyView,
      @NonNull LinearLayout eventsContainer, @NonNull TextView monthDayTitleView,
      @NonNull TextView weekDayTitleView) {
    this.rootView = rootView;
    this.addEventButton = addEventButton;
    this.addEventButtonTitle = addEventButtonTitle;
    this.dayTitleContainer = dayTitleContainer;
    this.emptyView = emptyView;
    this.eventsContainer = eventsContainer;
    this.monthDayTitleView = monthDayTitleView;
    this.weekDayTitleView = weekDayTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it. The attach step follows only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.timeslots_calendar_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and a break from any one skips the constructor and leaves
    // id on that view. For example, a tree lacking only weekDayTitleView passes six lookups, and
    // the message names weekDayTitleView.
    missingId: {
      id = R.id.addEventButton;
      LinearLayout addEventButton = ViewBindings.findChildViewById(rootView, id);
      if (addEventButton == null) {
        break missingId;
      }

      id = R.id.addEventButtonTitle;
      TextView addEventButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (addEventButtonTitle == null) {
        break missingId;
      }

      id = R.id.dayTitleContainer;
      ConstraintLayout dayTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.eventsContainer;
      LinearLayout eventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsContainer == null) {
        break missingId;
      }

      id = R.id.monthDayTitleView;
      TextView monthDayTitleView = ViewBindings.findChildViewById(rootView, id);
      if (monthDayTitleView == null) {
        break missingId;
      }

      id = R.id.weekDayTitleView;
      TextView weekDayTitleView = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTitleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have already succeeded.
      return new TimeslotsCalendarDayBinding((ConstraintLayout) rootView, addEventButton,
          addEventButtonTitle, dayTitleContainer, emptyView, eventsContainer, monthDayTitleView,
          weekDayTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
