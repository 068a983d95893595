/*
 * Makes RecyclerView smooth scrolling run at a fixed time per inch of screen, so the pace stays
 * the same on screens of different pixel density. smoothScrollToPosition builds a
 * LinearSmoothScroller for each request and starts it.
 */
package com.zenberel.delivery.ui.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Time in milliseconds to scroll one inch; a larger value makes the scroll slower.
     */
    private static final float MILLISECONDS_PER_INCH = 300f;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to the layout manager so the scroller learns in which
                        // direction the target lies relative to the current items.
                        return SpeedyLinearLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                        // Dividing by densityDpi turns time per inch into time per pixel. At 480
                        // dpi it gives 300 / 480 = 0.625 ms per pixel, so 960 pixels take about
                        // 600 ms.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }

                };

        // The target position has to be set before startSmoothScroll hands the scroller to the
        // RecyclerView, which then scrolls toward that position.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }
}
