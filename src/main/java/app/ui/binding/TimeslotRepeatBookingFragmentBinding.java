/*
 * Binds the timeslot_repeat_booking_fragment layout, whose BaseLinearLayout root holds an
 * ActivityBar, a ScrollView, a CalendarView, a title, a book button with its container, and a
 * ProgressBar. inflate builds the tree and hands the root to bind, which finds seven children by
 * ID in a fixed order. contentLayout is taken from the root itself rather than looked up, so it
 * and getRoot return the same object. Any missing child ends construction with a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.CalendarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class TimeslotRepeatBookingFragmentBinding implements ViewBinding {
    /**
     * The root must be a BaseLinearLayout, or the casts in bind throw ClassCastException.
     */
    private final BaseLinearLayout rootView;

    public final ActivityBar activityBar;

    public final Button bookButton;

    public final FrameLayout bookButtonContainer;

    public final ProgressBar bookingProgress;

    public final CalendarView calendarView;

    /**
     * This is not a distinct view: bind assigns the root to it, so any change made through it
     * changes the root layout.
     */
    public final BaseLinearLayout contentLayout;

    public final ScrollView scrollView;

    public final TextView titleView;

    private TimeslotRepeatBookingFragmentBinding(BaseLinearLayout rootView,
        ActivityBar activityBar, Button bookButton,
        FrameLayout bookButtonContainer, ProgressBar bookingProgress,
        CalendarView calendarView, BaseLinearLayout contentLayout,
        ScrollView scrollView, TextView titleView) {
        this.rootView = rootView;
        this.activityBar = activityBar;
        this.bookButton = bookButton;
        this.bookButtonContainer = bookButtonContainer;
        this.bookingProgress = bookingProgress;
        this.calendarView = calendarView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleView = titleView;
    }

    @Override
    public BaseLinearLayout getRoot() {
        return rootView;
    }

    public static TimeslotRepeatBookingFragmentBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. addView below attaches the root only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.timeslot_repeat_booking_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimeslotRepeatBookingFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.activityBar;
            ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
            if (activityBar == null) {
                break missingId;
            }

            id = R.id.bookButton;
            Button bookButton = ViewBindings.findChildViewById(rootView, id);
            if (bookButton == null) {
                break missingId;
            }

            id = R.id.bookButtonContainer;
            FrameLayout bookButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (bookButtonContainer == null) {
                break missingId;
            }

            id = R.id.bookingProgress;
            ProgressBar bookingProgress = ViewBindings.findChildViewById(rootView, id);
            if (bookingProgress == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            // The root layout itself doubles as the content layout
            BaseLinearLayout contentLayout = (BaseLinearLayout) rootView;

            // The contentLayout cast above runs before this lookup, and the earlier lookups run
            // before the cast. A root of the wrong type therefore throws ClassCastException even
            // if scrollView or titleView is also missing, while missing earlier children are
            // reported first.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The same root reference is passed twice, once cast as rootView and once as
            // contentLayout, and the constructor stores both.
            return new TimeslotRepeatBookingFragmentBinding((BaseLinearLayout) rootView, activityBar,
                bookButton, bookButtonContainer, bookingProgress, calendarView, contentLayout,
                scrollView, titleView);
        }
        // Example: with every view present except bookingProgress, the lookups stop after
        // bookButtonContainer, id is R.id.bookingProgress, and the message ends with that view's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
