/*
 * Builds and shows a tooltip bubble anchored to a view. The builder methods only record settings
 * in fields, and show() creates a TooltipView that reads them. The fill color and the padding that
 * makes room for the arrow are fixed when the bubble is built, but the corner radius, arrow width
 * and side are read again on every draw. The bubble measures itself, places its PopupWindow next
 * to the target from that size, and is dismissed by a click, a timer or a direct call.
 */
package ru.mibetec.base.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A tooltip bubble with an arrow, shown in a popup window beside its target view:
 * `PopUpViewTooltip.on(view).color(c).customView(v).position(p).autoHide(true, ms).show()`.
 */
class PopUpViewTooltip private constructor(private val target: View) {

    enum class Position { LEFT, RIGHT, TOP, BOTTOM }

    /**
     * Fill color as ARGB, fully opaque by default; corner and arrow sizes of 0 give square corners
     * and no arrow.
     */
    private var color = 0xFF333333.toInt()
    private var content: View? = null
    private var corner = 0
    private var position = Position.BOTTOM
    private var arrowWidth = 0
    private var arrowHeight = 0
    private var autoHide = false
    private var duration = 0L
    private var clickToHide = false

    fun color(color: Int) = apply { this.color = color }
    fun customView(view: View) = apply { content = view }
    fun corner(radius: Int) = apply { corner = radius }
    fun position(position: Position) = apply { this.position = position }
    fun arrowWidth(width: Int) = apply { arrowWidth = width }
    fun arrowHeight(height: Int) = apply { arrowHeight = height }
    fun autoHide(autoHide: Boolean, duration: Long) = apply { this.autoHide = autoHide; this.duration = duration }
    fun clickToHide(clickToHide: Boolean) = apply { this.clickToHide = clickToHide }

    /**
     * Each call builds a new bubble and window, so calling it twice shows two bubbles.
     */
    fun show(): TooltipView {
        val bubble = TooltipView(this)
        bubble.show()
        return bubble
    }

    /** The shown bubble: draws its background and arrow around the custom view. */
    class TooltipView internal constructor(private val tooltip: PopUpViewTooltip) : FrameLayout(tooltip.target.context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = tooltip.color }
        private val window = PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        init {
            // FrameLayout skips onDraw by default; without this the background and arrow would not
            // be painted.
            setWillNotDraw(false)
            val a = tooltip.arrowHeight
            // The arrow's height is reserved as padding on the side facing the target, so the
            // content sits clear of the arrow strip.
            when (tooltip.position) {
                Position.BOTTOM -> setPadding(0, a, 0, 0)
                Position.TOP -> setPadding(0, 0, 0, a)
                Position.LEFT -> setPadding(0, 0, a, 0)
                Position.RIGHT -> setPadding(a, 0, 0, 0)
            }
            tooltip.content?.let { addView(it) }
            if (tooltip.clickToHide) setOnClickListener { dismiss() }
        }

        internal fun show() {
            val target = tooltip.target
            // The bubble is measured at its natural size before it is shown, so the offsets below
            // can use measuredWidth and measuredHeight.
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            // showAsDropDown offsets from the target's bottom-left corner. For a 200x50 target and
            // a 100x40 bubble, BOTTOM gives x 50 and y 0 (centred just below), TOP gives y -90
            // (just above), and LEFT and RIGHT give y -45, which centres the bubble on the
            // target's middle.
            val x = when (tooltip.position) {
                Position.LEFT -> -measuredWidth
                Position.RIGHT -> target.width
                else -> (target.width - measuredWidth) / 2
            }
            val y = when (tooltip.position) {
                Position.TOP -> -target.height - measuredHeight
                Position.BOTTOM -> 0
                else -> -(target.height + measuredHeight) / 2
            }
            window.showAsDropDown(target, x, y, Gravity.NO_GRAVITY)
            if (tooltip.autoHide) Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, tooltip.duration)
        }

        /**
         * The isShowing check lets both a click and the auto-hide timer call this; whichever runs
         * later does nothing.
         */
        fun dismiss() {
            if (window.isShowing) window.dismiss()
        }

        override fun onDraw(canvas: Canvas) {
            val r = tooltip.corner.toFloat()
            val box = RectF(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
            canvas.drawRoundRect(box, r, r, paint)
            val half = tooltip.arrowWidth / 2f
            val arrow = Path()
            // The arrow's base lies on the box edge facing the target and its tip on the view's
            // outer edge. For example, BOTTOM with arrow height 10, width 20 and view width 100
            // runs through (40,10), (50,0) and (60,10).
            when (tooltip.position) {
                Position.BOTTOM -> { arrow.moveTo(box.centerX() - half, box.top); arrow.lineTo(box.centerX(), 0f); arrow.lineTo(box.centerX() + half, box.top) }
                Position.TOP -> { arrow.moveTo(box.centerX() - half, box.bottom); arrow.lineTo(box.centerX(), height.toFloat()); arrow.lineTo(box.centerX() + half, box.bottom) }
                Position.LEFT -> { arrow.moveTo(box.right, box.centerY() - half); arrow.lineTo(width.toFloat(), box.centerY()); arrow.lineTo(box.right, box.centerY() + half) }
                Position.RIGHT -> { arrow.moveTo(box.left, box.centerY() - half); arrow.lineTo(0f, box.centerY()); arrow.lineTo(box.left, box.centerY() + half) }
            }
            arrow.close()
            canvas.drawPath(arrow, paint)
        }
    }

    companion object {
        fun on(target: View) = PopUpViewTooltip(target)
    }
}
