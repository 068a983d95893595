/*
 * Binds a calendar week row made of seven DayView cells and a title text under a LinearLayout
 * root. bind looks up day1View to day7View and then titleView, in that order, and throws a
 * NullPointerException naming the first id it cannot find. inflate creates the row detached,
 * attaches it to parent if asked, and passes it to bind. The seven day fields are separate rather
 * than an array, so code that touches every day must handle each field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberel.delivery.ui.timeslots.calendar.views.DayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TimeslotsWeekBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * First of the seven cells, searched in the order of the ids day1View to day7View.
   */
  public final DayView day1View;

  public final DayView day2View;

  public final DayView day3View;

  public final DayView day4View;

  public final DayView day5View;

  public final DayView day6View;

  public final DayView day7View;

  public final TextView titleView;

  private TimeslotsWeekBinding(LinearLayout root, DayView day1View, DayView day2View,
      DayView day3View, DayView day4View, DayView day5View, DayView day6View, DayView day7View,
      TextView titleView) {
    this.root = root;
    this.day1View = day1View;
    this.day2View = day2View;
    this.day3View = day3View;
    this.day4View = day4View;
    this.day5View = day5View;
    this.day6View = day6View;
    this.day7View = day7View;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TimeslotsWeekBinding bind(View view) {
    int id;
    // Eight lookups run in sequence. For example, with day5View absent, day1View to day4View have
    // been found and id is R.id.day5View when the block breaks. day6View, day7View and titleView
    // are never searched, and the message ends with the resource name of day5View.
    missingId: {
      id = R.id.day1View;
      DayView day1View = ViewBindings.findChildViewById(view, id);
      if (day1View == null) {
        break missingId;
      }

      id = R.id.day2View;
      DayView day2View = ViewBindings.findChildViewById(view, id);
      if (day2View == null) {
        break missingId;
      }

      id = R.id.day3View;
      DayView day3View = ViewBindings.findChildViewById(view, id);
      if (day3View == null) {
        break missingId;
      }

      id = R.id.day4View;
      DayView day4View = ViewBindings.findChildViewById(view, id);
      if (day4View == null) {
        break missingId;
      }

      id = R.id.day5View;
      DayView day5View = ViewBindings.findChildViewById(view, id);
      if (day5View == null) {
        break missingId;
      }

      id = R.id.day6View;
      DayView day6View = ViewBindings.findChildViewById(view, id);
      if (day6View == null) {
        break missingId;
      }

      id = R.id.day7View;
      DayView day7View = ViewBindings.findChildViewById(view, id);
      if (day7View == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      // The constructor argument order must match the field order, day1 to day7 then title;
      // swapping two DayView arguments would still compile, since they share one type.
      return new TimeslotsWeekBinding((LinearLayout) view, day1View, day2View, day3View, day4View,
          day5View, day6View, day7View, titleView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TimeslotsWeekBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned view is the row
    // itself.
    View root = inflater.inflate(R.layout.timeslots_calendar_week_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
