/*
 * Binds the single tap booking layout: a background view, a button, message and title texts, a
 * number picker and a progress bar under a linear layout root. inflate creates the tree detached,
 * attaches it to parent only when asked, and hands it to bind. bind resolves the six children by
 * id, stopping at the first absent one, so the binding is built only when all six exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.NumberPickerView;

/**
 * A view binding for the view `single_tap_booking_fragment.xml`.
 */
public final class SingleTapBookingBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Typed as plain View, so any view class carrying the background id satisfies the lookup.
   */
  public final View background;

  public final Button button;

  public final TextView message;

  public final NumberPickerView picker;

  public final ProgressBar progress;

  public final TextView title;

  private SingleTapBookingBinding(LinearLayout root, View background,
      Button button, TextView message, NumberPickerView picker,
      ProgressBar progress, TextView title) {
    this.root = root;
    this.background = background;
    this.button = button;
    this.message = message;
    this.picker = picker;
    this.progress = progress;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SingleTapBookingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.single_tap_booking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is background, button, message, picker, progress, title. With only progress
   * missing, five lookups run, the fifth breaks with id at R.id.progress, and title is never
   * looked up.
   */
  public static SingleTapBookingBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPickerView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SingleTapBookingBinding((LinearLayout) rootView, background, button, message,
          picker, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
