/*
 * Turns the inflated interval-picker layout into one object holding its three StickyRecyclerView
 * wheels and the submit button, all non-null. inflate expands the layout and passes its root to
 * bind. bind looks each view up in a fixed order and returns the binding only when all four exist;
 * otherwise it throws with the missing view's name.
 */
package ru.mibetec.ui.time_interval_picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.StickyRecyclerView;

import my.delivery.R;

/**
 * Holds the views of R.layout.date_time_interval_picker_fragment.
 */
public final class DateTimeIntervalPickerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StickyRecyclerView datesRecyclerView;

  @NonNull
  public final StickyRecyclerView endTimeRecyclerView;

  @NonNull
  public final StickyRecyclerView startTimeRecyclerView;

  @NonNull
  public final Button submitButton;

  /**
   * The two time wheels share a type and come end before start here, so swapped arguments would
   * still compile and bind the wheels the wrong way round.
   */
  private DateTimeIntervalPickerFragmentBinding(@NonNull LinearLayout rootView, @NonNull StickyRecyclerView datesRecyclerView, @NonNull StickyRecyclerView endTimeRecyclerView, @NonNull StickyRecyclerView startTimeRecyclerView, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.datesRecyclerView = datesRecyclerView;
    this.endTimeRecyclerView = endTimeRecyclerView;
    this.startTimeRecyclerView = startTimeRecyclerView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeIntervalPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimeIntervalPickerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent only giving layout parameters. addView runs only when
    // asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.date_time_interval_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeIntervalPickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break carries the absent view's id out of the block.
    missingId: {
      id = R.id.datesRecyclerView;
      StickyRecyclerView datesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (datesRecyclerView == null) {
        break missingId;
      }

      id = R.id.endTimeRecyclerView;
      StickyRecyclerView endTimeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRecyclerView == null) {
        break missingId;
      }

      id = R.id.startTimeRecyclerView;
      StickyRecyclerView startTimeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRecyclerView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the layout's root.
      return new DateTimeIntervalPickerFragmentBinding((LinearLayout) rootView, datesRecyclerView, endTimeRecyclerView, startTimeRecyclerView, submitButton);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
