/*
 * Binds the timeslots filter screen: a FrameLayout root holding fourteen required child views,
 * including apply and reset controls, two zoom buttons, a time interval picker and a fragment
 * container. inflate creates the hierarchy and delegates to bind. bind resolves every child before
 * calling the private constructor, so a constructed binding has no null fields. On an absent
 * child, bind throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenberel.delivery.ui.timeslots.filter.OverlayView;
import com.zenberel.delivery.ui.timeslots.filter.SquareLayout;
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterTimeIntervalPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TimeslotsFilterFragmentBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the ViewBinding return type to FrameLayout.
     */
    private final FrameLayout rootView;

    /**
     * Found under R.id.applyFilterButton, not an ID matching the field name, so renaming that
     * layout ID requires changing bind.
     */
    public final Button applyButton;

    /**
     * Typed only as View, so it carries no widget-specific API.
     */
    public final View background;

    /**
     * checkBoxFilterLayout and timeSelector are both FlexboxLayout containers, but they are
     * distinct views found by different IDs.
     */
    public final FlexboxLayout checkBoxFilterLayout;

    public final ImageView goBackButton;

    /**
     * negZoomButton and posZoomButton map to R.id.negZoomBtn and R.id.posZoomBtn; both are
     * material FloatingActionButton instances.
     */
    public final FloatingActionButton negZoomButton;

    public final OverlayView overlay;

    public final TimeslotsFilterTimeIntervalPicker timeIntervalPicker;

    public final FloatingActionButton posZoomButton;

    /**
     * A TextView rather than a Button, bound from R.id.resetFilterButton, so click handling goes
     * through the generic View API.
     */
    public final TextView resetButton;

    public final TextView shiftIntervalView;

    public final SquareLayout square;

    public final ImageView tagInfoButton;

    public final FlexboxLayout timeSelector;

    /**
     * The only FragmentContainerView here and the last lookup, so its absence is reported only
     * when all thirteen earlier views exist.
     */
    public final FragmentContainerView wrapper;

    private TimeslotsFilterFragmentBinding(FrameLayout rootView,
            Button applyButton, View background,
            FlexboxLayout checkBoxFilterLayout, ImageView goBackButton,
            FloatingActionButton negZoomButton, OverlayView overlay,
            TimeslotsFilterTimeIntervalPicker timeIntervalPicker,
            FloatingActionButton posZoomButton, TextView resetButton,
            TextView shiftIntervalView, SquareLayout square,
            ImageView tagInfoButton, FlexboxLayout timeSelector,
            FragmentContainerView wrapper) {
        // Assigns the arguments as given without checks; bind's nested null tests are what
        // guarantee non-null fields.
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.background = background;
        this.checkBoxFilterLayout = checkBoxFilterLayout;
        this.goBackButton = goBackButton;
        this.negZoomButton = negZoomButton;
        this.overlay = overlay;
        this.timeIntervalPicker = timeIntervalPicker;
        this.posZoomButton = posZoomButton;
        this.resetButton = resetButton;
        this.shiftIntervalView = shiftIntervalView;
        this.square = square;
        this.tagInfoButton = tagInfoButton;
        this.timeSelector = timeSelector;
        this.wrapper = wrapper;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TimeslotsFilterFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation passes parent for layout params but never attaches. addView does that when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.timeslots_filter_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null. id is set before each lookup, so the
     * exception names exactly that view. For example, with background and timeIntervalPicker both absent, only
     * R.id.background is reported.
     */
    public static TimeslotsFilterFragmentBinding bind(View rootView) {
        // The starting value matches the first lookup, so a failure on applyFilterButton reports a
        // valid ID.
        int id = R.id.applyFilterButton;
        // findChildViewById is generic, so each assignment casts the found view to the declared
        // field type. A layout view of another class therefore fails with ClassCastException
        // rather than being treated as missing.
        Button applyButton = ViewBindings.findChildViewById(rootView, R.id.applyFilterButton);
        if (applyButton != null) {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, R.id.background);
            if (background != null) {
                id = R.id.checkBoxFilterLayout;
                FlexboxLayout checkBoxFilterLayout = ViewBindings.findChildViewById(rootView, R.id.checkBoxFilterLayout);
                if (checkBoxFilterLayout != null) {
                    id = R.id.goBackButton;
                    ImageView goBackButton = ViewBindings.findChildViewById(rootView, R.id.goBackButton);
                    if (goBackButton != null) {
                        id = R.id.negZoomBtn;
                        FloatingActionButton negZoomButton = ViewBindings.findChildViewById(rootView, R.id.negZoomBtn);
                        if (negZoomButton != null) {
                            id = R.id.overlay;
                            OverlayView overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
                            if (overlay != null) {
                                id = R.id.timeIntervalPicker;
                                TimeslotsFilterTimeIntervalPicker timeIntervalPicker = ViewBindings.findChildViewById(rootView, R.id.timeIntervalPicker);
                                if (timeIntervalPicker != null) {
                                    id = R.id.posZoomBtn;
                                    FloatingActionButton posZoomButton = ViewBindings.findChildViewById(rootView, R.id.posZoomBtn);
                                    if (posZoomButton != null) {
                                        id = R.id.resetFilterButton;
                                        TextView resetButton = ViewBindings.findChildViewById(rootView, R.id.resetFilterButton);
                                        if (resetButton != null) {
                                            id = R.id.shiftIntervalView;
                                            TextView shiftIntervalView = ViewBindings.findChildViewById(rootView, R.id.shiftIntervalView);
                                            if (shiftIntervalView != null) {
                                                id = R.id.square;
                                                SquareLayout square = ViewBindings.findChildViewById(rootView, R.id.square);
                                                if (square != null) {
                                                    id = R.id.tagInfoButton;
                                                    ImageView tagInfoButton = ViewBindings.findChildViewById(rootView, R.id.tagInfoButton);
                                                    if (tagInfoButton != null) {
                                                        id = R.id.timeSelector;
                                                        FlexboxLayout timeSelector = ViewBindings.findChildViewById(rootView, R.id.timeSelector);
                                                        if (timeSelector != null) {
                                                            id = R.id.wrapper;
                                                            FragmentContainerView wrapper = ViewBindings.findChildViewById(rootView, R.id.wrapper);
                                                            if (wrapper != null) {
                                                                // The root cast requires a FrameLayout; a different
                                                                // root type throws ClassCastException after all
                                                                // fourteen lookups have succeeded.
                                                                return new TimeslotsFilterFragmentBinding((FrameLayout) rootView, applyButton,
                                                                        background, checkBoxFilterLayout, goBackButton, negZoomButton, overlay, timeIntervalPicker,
                                                                        posZoomButton, resetButton, shiftIntervalView, square, tagInfoButton,
                                                                        timeSelector, wrapper);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the integer ID to a package:type/entry name, so the
        // NullPointerException message identifies the view in resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
