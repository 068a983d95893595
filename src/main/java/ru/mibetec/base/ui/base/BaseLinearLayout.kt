package ru.mibetec.base.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * The linear layout that the screens' layouts use as their root and form containers.
 */
open class BaseLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * While true the layout takes every touch itself, so its children can't be used.
     */
    var blockTouches: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        blockTouches || super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        blockTouches || super.onTouchEvent(event)
}
