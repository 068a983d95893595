/*
 * Binds the filter time-interval picker, whose views are placed inside a parent the caller
 * supplies. inflate adds the inflated layout to that parent and binds against the parent, so the
 * parent becomes the binding's root. bind finds a button and two NumberPickerView instances by ID.
 * It throws, naming the ID, for the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.NumberPickerView;

/**
 * A view binding class for the {@code R.layout.filter_time_interval_picker} layout file.
 */
public final class TimeIntervalPickerBinding implements ViewBinding {
  /**
   * Typed as a plain View because, when created through inflate, it is whatever parent the caller
   * passed in.
   */
  @NonNull
  private final View root;

  @NonNull
  public final Button button;

  @NonNull
  public final NumberPickerView sinceTimePicker;

  @NonNull
  public final NumberPickerView untilTimePicker;

  private TimeIntervalPickerBinding(@NonNull View root, @NonNull Button button,
      @NonNull NumberPickerView sinceTimePicker, @NonNull NumberPickerView untilTimePicker) {
    this.root = root;
    this.button = button;
    this.sinceTimePicker = sinceTimePicker;
    this.untilTimePicker = untilTimePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TimeIntervalPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Although annotated nullable, a null parent is rejected here, because the layout must be
    // inflated into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.filter_time_interval_picker, parent);
    // Binding the parent means the lookups search all of its children, including any added before
    // this call.
    return bind(parent);
  }

  @NonNull
  public static TimeIntervalPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.sinceTimePicker;
      NumberPickerView sinceTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (sinceTimePicker == null) {
        break missingId;
      }

      id = R.id.untilTimePicker;
      NumberPickerView untilTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (untilTimePicker == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts a root of any view type.
      return new TimeIntervalPickerBinding(rootView, button, sinceTimePicker, untilTimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
