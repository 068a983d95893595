/*
 * Holds typed references to the month selector and month views of the calendar layout. bind finds
 * each by id below the given root and fails fast with a NullPointerException that names the view.
 * inflate creates the layout and routes it through bind, so both entry points share the same
 * checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.MonthSelectorView;
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.MonthView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class CalendarViewBinding implements ViewBinding {
  private final LinearLayout root;

  public final MonthSelectorView monthSelectorView;

  public final MonthView monthView;

  private CalendarViewBinding(LinearLayout root, MonthSelectorView monthSelectorView,
      MonthView monthView) {
    this.root = root;
    this.monthSelectorView = monthSelectorView;
    this.monthView = monthView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CalendarViewBinding bind(View view) {
    int id;
    // If monthSelectorView is missing, monthView is never looked up and the message names
    // R.id.monthSelectorView.
    missingId: {
      id = R.id.monthSelectorView;
      MonthSelectorView monthSelectorView = ViewBindings.findChildViewById(view, id);
      if (monthSelectorView == null) {
        break missingId;
      }

      id = R.id.monthView;
      MonthView monthView = ViewBindings.findChildViewById(view, id);
      if (monthView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here, after
      // both lookups have succeeded.
      return new CalendarViewBinding((LinearLayout) view, monthSelectorView, monthView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
