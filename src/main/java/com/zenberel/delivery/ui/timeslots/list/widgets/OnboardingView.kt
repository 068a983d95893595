/*
 * Draws a translucent dark overlay with a round cut-out near the top end corner, with a title and
 * a pointer image laid over it. An empty child view occupies the same corner, and
 * dispatchTouchEvent checks presses against its bounds to call the listener set through
 * setOnHoleClickListener.
 */
package com.zenberel.delivery.ui.timeslots.list.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import my.delivery.R
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.viewDpToPx
import ru.mibetec.base.utils.dpToPx

class OnboardingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        // Alpha 191 of 255 gives black at about 75% opacity over whatever lies behind this view.
        color = Color.argb(191, 0, 0, 0)
    }

    private val holePath = Path()
    private val holeRect = Rect()
    private val touchArea: View
    private var onHoleClickListener: (() -> Unit)? = null

    fun setOnHoleClickListener(listener: (() -> Unit)?) {
        onHoleClickListener = listener
    }

    // Reports a press inside the hole area; the event is still passed on to the children
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // getHitRect gives the child's bounds in this view's coordinates, the same space as ev.x
        // and ev.y, so the two can be compared directly.
        touchArea.getHitRect(holeRect)
        if (ev.action == MotionEvent.ACTION_DOWN && holeRect.contains(ev.x.toInt(), ev.y.toInt())) {
            onHoleClickListener?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }

    init {
        val titleView = TextView(context, null, 0, R.style.Text_Title1_Bold).apply {
            setText(R.string.timeslots_list_modern_onboarding_title)
            setTextColor(getColor(context, R.color.white_always))
        }
        addView(
            titleView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dpToPx(112)
            }
        )
        val pointer = ImageView(context).apply {
            setImageResource(R.drawable.timeslots_list_modern_onboarding_pointer)
        }
        addView(
            pointer,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.TOP
                topMargin = dpToPx(20)
                marginEnd = dpToPx(48)
            }
        )

        // This empty view is kept for its bounds: 48 by 56 dp anchored top end puts its centre 24
        // dp from the end edge and 28 dp from the top, which is the circle's centre in draw().
        touchArea = View(context)
        addView(
            touchArea,
            LayoutParams(
                dpToPx(48), dpToPx(56)
            ).apply {
                gravity = Gravity.TOP or Gravity.END
            }
        )
        // A ViewGroup skips its own draw() by default, so without this call the dim layer would
        // never be painted.
        setWillNotDraw(false)
        setBackground(null)
    }

    // Dims the whole view except a circular hole near the top end corner
    override fun draw(canvas: Canvas) {
        holePath.reset()
        // With WINDING fill, the clockwise rectangle and the counter-clockwise circle cancel out
        // inside the circle (winding number 0), so that area stays unpainted and forms the hole.
        holePath.fillType = Path.FillType.WINDING
        holePath.addRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            Path.Direction.CW
        )

        holePath.addCircle(
            (width - dpToPx(24)).toFloat(),
            dpToPx(28).toFloat(),
            dpToPx(20).toFloat(),
            Path.Direction.CCW
        )
        canvas.drawPath(holePath, paint)
        // This is called after the dim path so the title and pointer children are drawn over the
        // overlay.
        super.draw(canvas)
    }
}
