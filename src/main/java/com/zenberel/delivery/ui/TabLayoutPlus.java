/*
 * A TabLayout that reports confirmed single taps on the strip to registered listeners and sets its
 * elevation from the layout or a dimension default. Touch events are fed to a GestureDetector as
 * they pass through onInterceptTouchEvent, which also sees events headed for the tab children, and
 * the detector calls every listener in the order they were added.
 */
package com.zenberel.delivery.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import my.delivery.R;

public class TabLayoutPlus extends TabLayout {

    private final List<OnSingleTapListener> tapListeners = new ArrayList<>();

    /**
     * Field initializers run after the super constructor returns, so getContext() is already set
     * here.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (OnSingleTapListener listener : tapListeners) {
                listener.onSingleTap();
            }

            return super.onSingleTapConfirmed(e);
        }

    });

    public TabLayoutPlus(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.Widget_Design_TabLayout);
    }

    public TabLayoutPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.elevation});
        // getLayoutDimension returns the elevation given in the layout when present, otherwise the
        // toolbar_elevation dimension in pixels.
        ViewCompat.setElevation(this, a.getLayoutDimension(0, getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_elevation))); // Set a custom elevation.
        a.recycle();
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    public void addTapListener(OnSingleTapListener listener) {
        tapListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector only observes the event; whether to intercept is still decided by
        // TabLayout.
        gestureDetector.onTouchEvent(ev);

        return super.onInterceptTouchEvent(ev);
    }

}
