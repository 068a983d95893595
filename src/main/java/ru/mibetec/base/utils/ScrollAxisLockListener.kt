/*
 * Records where the tracked pointer went down and how far it has moved while the list is not
 * dragging. When the RecyclerView moves from idle to dragging, it checks those offsets against the
 * single axis the layout manager can scroll, and it stops the scroll if the gesture leaned more
 * along the other axis. One instance is registered as both touch and scroll listener, so the
 * offsets filled in by onInterceptTouchEvent are read later by onScrollStateChanged. It never
 * takes the touch stream for itself.
 */
package ru.mibetec.base.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

// Stops a drag that mostly goes along the axis the layout manager can't scroll in.
internal class ScrollAxisLockListener : RecyclerView.OnItemTouchListener, RecyclerView.OnScrollListener() {
    /**
     * Last state reported by the RecyclerView, so the idle-to-dragging change can be detected.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    private var downX = 0
    private var downY = 0
    /**
     * These offsets stop updating once dragging starts, so they keep the gesture direction at the
     * moment the drag began.
     */
    private var deltaX = 0
    private var deltaY = 0
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState

        if (oldState == RecyclerView.SCROLL_STATE_IDLE &&
            newState == RecyclerView.SCROLL_STATE_DRAGGING
        ) {
            val layoutManager = recyclerView.layoutManager ?: return
            val horizontalScrollEnabled = layoutManager.canScrollHorizontally()
            val verticalScrollEnabled = layoutManager.canScrollVertically()

            // The lock applies only when exactly one axis can scroll; with both or neither, the
            // drag goes ahead.
            if (horizontalScrollEnabled == verticalScrollEnabled) {
                return
            }

            // Example: in a horizontal list, deltaX = 5 and deltaY = 12 stops the scroll because
            // 12 > 5. Equal offsets never stop it.
            if (horizontalScrollEnabled && abs(deltaY) > abs(deltaX) ||
                verticalScrollEnabled && abs(deltaX) > abs(deltaY)
            ) {
                recyclerView.stopScroll()
            }
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel.
                downX = (e.x + 0.5F).toInt()
                downY = (e.y + 0.5F).toInt()
            }
            // A new finger becomes the tracked pointer and resets the origin, so offsets are
            // measured from where that finger landed.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                activePointerId = e.getPointerId(actionIndex)
                downX = (e.getX(actionIndex) + 0.5F).toInt()
                downY = (e.getY(actionIndex) + 0.5F).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // The index is -1 when the tracked pointer is no longer in this event, and the
                // update is skipped.
                val index = e.findPointerIndex(activePointerId)
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5F).toInt()
                    val y = (e.getY(index) + 0.5F).toInt()
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }
        }

        // Returning false leaves the RecyclerView's own touch handling and scrolling in place.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
