/*
 * Binds the timeslot_booking_fragment layout, which groups eighteen children under a LinearLayout
 * root. The children are a bar, date and time labels with their container, start and end place
 * inputs with their text fields and color images, and a place-selection container. There are also
 * a loading indicator and error container with a retry button, a suggestions list with its empty
 * label, a take button and a title label. inflate creates the tree and hands it to bind, which
 * resolves each child in declaration order and builds the binding only when all are present. The
 * first missing child stops the sequence with a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.ButtonPlus;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TimeslotBookingFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ActivityBar activityBar;

  public final TextView dateTextView;

  public final LinearLayout dateTimeContainer;

  public final ImageView endPlaceColorView;

  /**
   * Bound separately from endPlaceTextView; the input layout and its text field are two lookups,
   * and either one missing fails the bind.
   */
  public final TextInputLayout endPlaceInputView;

  public final EditText endPlaceTextView;

  public final ConstraintLayout placeSelectionContainer;

  public final LinearLayout placesLoadingErrorContainer;

  public final ProgressBar placesLoadingIndicator;

  /**
   * Declared as ButtonPlus, as takeButton is; the lookup returns each with that type without an
   * explicit cast.
   */
  public final ButtonPlus retryButton;

  public final ImageView startPlaceColorView;

  /**
   * The same split as the end place: this input layout and startPlaceTextView are each looked up
   * on their own ids.
   */
  public final TextInputLayout startPlaceInputView;

  public final EditText startPlaceTextView;

  public final TextView suggestionsEmptyView;

  public final RecyclerView suggestionsRecyclerView;

  public final ButtonPlus takeButton;

  public final TextView timeTextView;

  public final TextView titleTextView;

  /**
   * Private; bind calls it only after all eighteen lookups succeed, so every public field is
   * non-null. Many parameters share a type: four TextViews, and two each of LinearLayout,
   * ImageView, TextInputLayout, EditText and ButtonPlus. A swapped argument therefore still
   * compiles, and the argument order must match the fields.
   */
  private TimeslotBookingFragmentBinding(LinearLayout rootView, ActivityBar activityBar,
      TextView dateTextView, LinearLayout dateTimeContainer, ImageView endPlaceColorView,
      TextInputLayout endPlaceInputView, EditText endPlaceTextView,
      ConstraintLayout placeSelectionContainer, LinearLayout placesLoadingErrorContainer,
      ProgressBar placesLoadingIndicator, ButtonPlus retryButton, ImageView startPlaceColorView,
      TextInputLayout startPlaceInputView, EditText startPlaceTextView,
      TextView suggestionsEmptyView, RecyclerView suggestionsRecyclerView,
      ButtonPlus takeButton, TextView timeTextView, TextView titleTextView) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.dateTextView = dateTextView;
    this.dateTimeContainer = dateTimeContainer;
    this.endPlaceColorView = endPlaceColorView;
    this.endPlaceInputView = endPlaceInputView;
    this.endPlaceTextView = endPlaceTextView;
    this.placeSelectionContainer = placeSelectionContainer;
    this.placesLoadingErrorContainer = placesLoadingErrorContainer;
    this.placesLoadingIndicator = placesLoadingIndicator;
    this.retryButton = retryButton;
    this.startPlaceColorView = startPlaceColorView;
    this.startPlaceInputView = startPlaceInputView;
    this.startPlaceTextView = startPlaceTextView;
    this.suggestionsEmptyView = suggestionsEmptyView;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.takeButton = takeButton;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TimeslotBookingFragmentBinding bind(View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // The sequence runs in the order of the field declarations. For example, with retryButton and
    // takeButton both absent, the message names retryButton, since it is checked tenth and
    // takeButton sixteenth.
    missingId: {
      // First check; if this view is absent, no other lookup runs.
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dateTimeContainer;
      LinearLayout dateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeContainer == null) {
        break missingId;
      }

      id = R.id.endPlaceColorView;
      ImageView endPlaceColorView = ViewBindings.findChildViewById(rootView, id);
      if (endPlaceColorView == null) {
        break missingId;
      }

      id = R.id.endPlaceInputView;
      TextInputLayout endPlaceInputView = ViewBindings.findChildViewById(rootView, id);
      if (endPlaceInputView == null) {
        break missingId;
      }

      id = R.id.endPlaceTextView;
      EditText endPlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (endPlaceTextView == null) {
        break missingId;
      }

      id = R.id.placeSelectionContainer;
      ConstraintLayout placeSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeSelectionContainer == null) {
        break missingId;
      }

      id = R.id.placesLoadingErrorContainer;
      LinearLayout placesLoadingErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (placesLoadingErrorContainer == null) {
        break missingId;
      }

      id = R.id.placesLoadingIndicator;
      ProgressBar placesLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (placesLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.retryButton;
      ButtonPlus retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.startPlaceColorView;
      ImageView startPlaceColorView = ViewBindings.findChildViewById(rootView, id);
      if (startPlaceColorView == null) {
        break missingId;
      }

      id = R.id.startPlaceInputView;
      TextInputLayout startPlaceInputView = ViewBindings.findChildViewById(rootView, id);
      if (startPlaceInputView == null) {
        break missingId;
      }

      id = R.id.startPlaceTextView;
      EditText startPlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (startPlaceTextView == null) {
        break missingId;
      }

      id = R.id.suggestionsEmptyView;
      TextView suggestionsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsEmptyView == null) {
        break missingId;
      }

      // The list and its empty label are both required, so the binding cannot be built when the
      // layout lacks either one.
      id = R.id.suggestionsRecyclerView;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.takeButton;
      ButtonPlus takeButton = ViewBindings.findChildViewById(rootView, id);
      if (takeButton == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all eighteen views were found.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout throws ClassCastException
      // after every child lookup has passed.
      return new TimeslotBookingFragmentBinding((LinearLayout) rootView, activityBar, dateTextView,
          dateTimeContainer, endPlaceColorView, endPlaceInputView, endPlaceTextView,
          placeSelectionContainer, placesLoadingErrorContainer, placesLoadingIndicator, retryButton,
          startPlaceColorView, startPlaceInputView, startPlaceTextView, suggestionsEmptyView,
          suggestionsRecyclerView, takeButton, timeTextView, titleTextView);
    }
    // Reached only through a break. getResourceName gives the full id name, for example
    // package:id/retryButton, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TimeslotBookingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached with parent's layout params; if attachToParent is true, the next step adds
    // the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.timeslot_booking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
