/*
 * Draws the primary-button background in its enabled state, but only the left share of the view's
 * width. clipPercent is the fraction hidden from the right edge, and every change to it schedules
 * a redraw.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import numbers.NumberConverter
import my.delivery.R

class ClippedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var clipPercent: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val drawable: Drawable = context.getDrawable(R.drawable.bg_primary_button)!!
    private val clipRect = Rect()
    private val clipPath = Path()

    init {
        // This makes sure onDraw is invoked for this view.
        setWillNotDraw(false)

        val enabledDrawableState = android.R.attr.state_enabled
        drawable.setState(intArrayOf(enabledDrawableState))
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        canvas.getClipBounds(clipRect)
        // The drawable gets the full bounds before clipRect is narrowed, so it is cut off rather
        // than squeezed.
        drawable.setBounds(clipRect)
        // For example, width 200 and clipPercent 0.25 give visiblePortion 150 and clippedWidth 50,
        // so right moves in by 50.
        val visiblePortion = NumberConverter.round(clipRect.width() * (1f - clipPercent))
        // Cut the hidden part off the right edge
        val clippedWidth = clipRect.width() - visiblePortion
        // With clipPercent at or below 0, clippedWidth is not positive and the full bounds stay
        // visible.
        if (clippedWidth > 0) {
            clipRect.right -= clippedWidth
        }
        clipPath.addRect(
            clipRect.left.toFloat(),
            clipRect.top.toFloat(),
            clipRect.right.toFloat(),
            clipRect.bottom.toFloat(),
            Path.Direction.CW
        )
        // save/restore keeps the clip from leaking into whatever the canvas draws next.
        canvas.save()
        canvas.clipPath(clipPath)
        drawable.draw(canvas)
        canvas.restore()
    }

}
