/*
 * Binds a layout whose root is itself a DayView and which has no child views, so the binding is
 * only a typed handle on that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.DayView;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class DayViewBinding implements ViewBinding {
    private final DayView rootView;

    private DayViewBinding(DayView rootView) {
        this.rootView = rootView;
    }

    @Override
    public DayView getRoot() {
        return rootView;
    }

    public static DayViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent only for layout params; addView attaches it afterwards
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.day_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DayViewBinding bind(View rootView) {
        // Only null is rejected here; a non-null root of another type fails at the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DayViewBinding((DayView) rootView);
    }
}
