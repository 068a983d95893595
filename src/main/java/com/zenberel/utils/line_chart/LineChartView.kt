/*
 * Draws the entries as adjacent rectangles, left to right, across the padded width. setEntries
 * stores the list and asks for a redraw.
 */
package com.zenberel.utils.line_chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import chart.ChartEntry

/**
 * A horizontal bar split into one coloured segment per entry, each as wide as its share of the sum
 * of the values. Entries with no positive value take no space.
 */
class LineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var entries: List<ChartEntry> = emptyList()

    fun setEntries(entries: List<ChartEntry>) {
        this.entries = entries
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height defaults to 8 dp, e.g. 24 px at density 3. An exact height from the parent
        // replaces it, and a smaller upper bound caps it.
        val defaultHeight = (DEFAULT_HEIGHT_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = entries.sumOf { it.value.coerceAtLeast(0.0) }
        // An empty list, or one with only zero and negative values, draws nothing, which also
        // avoids dividing by zero.
        if (total <= 0.0) return
        val left = paddingLeft.toFloat()
        val width = (width - paddingLeft - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        var x = left
        entries.forEach { entry ->
            val segment = (entry.value.coerceAtLeast(0.0) / total * width).toFloat()
            paint.color = entry.color
            canvas.drawRect(x, top, x + segment, bottom, paint)
            x += segment
        }
    }

    private companion object {
        const val DEFAULT_HEIGHT_DP = 8
    }
}
