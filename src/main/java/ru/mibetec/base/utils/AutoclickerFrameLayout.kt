/*
 * Forwards every touch event that reaches this layout to AutoclickerDetector, and still lets the
 * event go on to the child views.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Enables autoclicker detection for all children views.
 */
class AutoclickerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        AutoclickerDetector.onTouchEvent(event)
        // Returning false means the layout never takes over a gesture, so children handle touches
        // as usual.
        return false
    }
}
