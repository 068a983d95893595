/*
 * Fills the whole view with one color except a transparent circle centered in the padded content
 * area. The color comes from the view's background attribute at construction, and the normal
 * background is then cleared. Both draw and the public holeRect getter recompute the circle's
 * bounds from the current size and padding, so they always agree.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Fills the view with the background color, leaving a transparent circular hole in the center.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    private val cachedHoleRect = Rect()

    /**
     * Recomputed on every read, but it returns the same shared Rect each time, so a later read or
     * draw overwrites values a caller is still holding.
     */
    val holeRect: Rect
        get() {
            updateHoleRect()
            return cachedHoleRect
        }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background)).apply {
                paint.color = getColor(0, Color.TRANSPARENT)
                recycle()
            }
        // Without this, super.draw would paint the background over the whole view, including the
        // hole.
        background = null
    }

    private fun updateHoleRect() {
        val contentHeight = height - paddingBottom - paddingTop
        val contentWidth = width - paddingLeft - paddingRight

        val centerY = contentHeight / 2 + paddingTop
        val centerX = contentWidth / 2 + paddingLeft

        // The circle fits the shorter side. For example, a 400x300 view with no padding gives
        // center (200,150), radius 150 and rect (50,0,350,300).
        val radius = min(
            contentHeight,
            contentWidth
        ) / 2
        cachedHoleRect.set(
            centerX - radius, centerY - radius,
            centerX + radius, centerY + radius
        )
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        updateHoleRect()

        with(path) {
            reset()
            // The rectangle is clockwise and the circle counter-clockwise, so inside the circle
            // the winding count is zero and nothing is filled there.
            fillType = Path.FillType.WINDING
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addCircle(
                cachedHoleRect.exactCenterX(), cachedHoleRect.exactCenterY(),
                cachedHoleRect.height().toFloat() / 2, Path.Direction.CCW
            )
        }


        canvas.drawPath(path, paint)
    }
}
