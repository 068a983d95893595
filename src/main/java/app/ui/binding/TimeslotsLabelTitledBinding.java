/*
 * Wraps the timeslots titled label layout, whose root is a TextView exposed both as root and
 * label, inflating it detached and attaching it to parent on request.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class TimeslotsLabelTitledBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private TimeslotsLabelTitledBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsLabelTitledBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_details_item_label_titled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsLabelTitledBinding bind(@NonNull View rootView) {
    // Without child lookups, this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // label aliases the root; a root of another type throws ClassCastException.
    TextView label = (TextView) rootView;

    return new TimeslotsLabelTitledBinding((TextView) rootView, label);
  }
}
