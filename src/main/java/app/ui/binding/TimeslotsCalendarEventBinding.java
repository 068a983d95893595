/*
 * Binds a calendar event item whose root is a FlexboxLayout holding a name text and a
 * time-interval text. inflate inflates the layout, and bind finds both texts. bind throws with the
 * missing id's name if either text is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TimeslotsCalendarEventBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final TextView eventNameView;

  @NonNull
  public final TextView timeIntervalView;

  private TimeslotsCalendarEventBinding(@NonNull FlexboxLayout rootView,
      @NonNull TextView eventNameView, @NonNull TextView timeIntervalView) {
    this.rootView = rootView;
    this.eventNameView = eventNameView;
    this.timeIntervalView = timeIntervalView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the FlexboxLayout root itself, which bind later
    // casts.
    View root = inflater.inflate(R.layout.timeslots_calendar_event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsCalendarEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.eventNameView;
      // This searches the descendants of the root. If eventNameView is absent, the block exits
      // before timeIntervalView is tried.
      TextView eventNameView = ViewBindings.findChildViewById(rootView, id);
      if (eventNameView == null) {
        break missingId;
      }

      id = R.id.timeIntervalView;
      TextView timeIntervalView = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FlexboxLayout from the flexbox library. Any
      // other root throws ClassCastException.
      return new TimeslotsCalendarEventBinding((FlexboxLayout) rootView, eventNameView,
          timeIntervalView);
    }
    // id still holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
