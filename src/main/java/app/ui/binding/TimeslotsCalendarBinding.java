/*
 * Binds the timeslots calendar screen: an ActivityBar, a ProgressView, a RecyclerView, an
 * empty-state view and an error text under a LinearLayout root. bind finds the five children in
 * declaration order and throws on the first one missing, naming its resource. inflate inflates the
 * layout detached, attaches it when asked, and returns bind's result. Every field is set once in
 * the private constructor, so a binding either holds all five views or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsEmptyMessageView;

import my.delivery.R;

import ru.mibetec.base.ui.views.ProgressView;

public final class TimeslotsCalendarBinding implements ViewBinding {
  private final LinearLayout root;

  public final ActivityBar activityBar;

  public final ProgressView progressView;

  public final RecyclerView recyclerView;

  /**
   * Found by R.id.timeslotsEmptyMessageView; the field name drops the prefix.
   */
  public final TimeslotsEmptyMessageView emptyMessageView;

  /**
   * Found by R.id.timeslotsErrorView as a plain TextView.
   */
  public final TextView errorView;

  private TimeslotsCalendarBinding(LinearLayout root, ActivityBar activityBar,
      ProgressView progressView, RecyclerView recyclerView,
      TimeslotsEmptyMessageView emptyMessageView, TextView errorView) {
    this.root = root;
    this.activityBar = activityBar;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.emptyMessageView = emptyMessageView;
    this.errorView = errorView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TimeslotsCalendarBinding bind(View view) {
    int id;
    // Five checks run in a row. For example, if progressView and recyclerView are both absent, the
    // block exits at progressView, so the message names R.id.progressView and recyclerView is
    // never searched.
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(view, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(view, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timeslotsEmptyMessageView;
      TimeslotsEmptyMessageView emptyMessageView = ViewBindings.findChildViewById(view, id);
      if (emptyMessageView == null) {
        break missingId;
      }

      id = R.id.timeslotsErrorView;
      TextView errorView = ViewBindings.findChildViewById(view, id);
      if (errorView == null) {
        break missingId;
      }

      return new TimeslotsCalendarBinding((LinearLayout) view, activityBar, progressView,
          recyclerView, emptyMessageView, errorView);
    }
    // Reached only through break, so id here always holds the id of a failed lookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TimeslotsCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent for layout params but left detached, so bind receives this layout's
    // LinearLayout root.
    View root = inflater.inflate(R.layout.timeslots_calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
