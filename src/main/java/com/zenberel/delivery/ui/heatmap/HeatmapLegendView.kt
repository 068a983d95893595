/*
 * Shows a heatmap legend: an optional icon, a title, a row of hexagonal color swatches and two
 * subtitles. Assigning legend re-renders everything at once, and null hides the whole view. Each
 * color becomes a ColorSwatchView, which rebuilds its hexagon path whenever its size changes and
 * fills it with a paint of that color.
 */
package com.zenberel.delivery.ui.heatmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.isVisible

import app.ui.binding.HeatmapLegendViewBinding

import app.heatmap.HeatmapLegend

import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.viewDpToPx

class HeatmapLegendView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = HeatmapLegendViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every assignment re-renders, even if the same legend is set again.
     */
    var legend: HeatmapLegend? = null
        set(value) {
            field = value
            render()
        }

    private fun render() {
        val legend = legend
        if (legend == null) {
            binding.root.isVisible = false
            return
        }

        binding.root.isVisible = true

        val iconRes = legend.icon
        if (iconRes != null) {
            binding.iconView.isVisible = true
            binding.iconView.setImageResource(iconRes)
        } else {
            binding.iconView.isVisible = false
        }

        binding.titleView.setTextOrGone(legend.title)

        // Old swatches are removed first so repeated renders don't stack rows; an empty color list
        // leaves the row blank.
        binding.colorsContainer.removeAllViews()
        legend.colors.forEachIndexed { index, color ->
            val view = ColorSwatchView(context).apply {
                layoutParams = LinearLayout.LayoutParams(viewDpToPx(this@HeatmapLegendView, 24), viewDpToPx(this@HeatmapLegendView, 20))
                    .apply {
                        // Only the last swatch has no end margin: three colors make a row
                        // 24+4+24+4+24 = 80 dp wide.
                        if (index != legend.colors.size - 1) {
                            marginEnd = viewDpToPx(this@HeatmapLegendView, 4)
                        }
                    }
                setColor(color)
            }
            binding.colorsContainer.addView(view)
        }

        binding.firstSubtitleView.setTextOrGone(legend.firstSubtitle)
        binding.lastSubtitleView.setTextOrGone(legend.lastSubtitle)
    }

    private class ColorSwatchView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        private var color: Int = 0
        private var paint: Paint = Paint()
        private var path: Path = Path()

        init {
            setWillNotDraw(false)
        }

        /**
         * Nothing is invalidated here, so a new color shows at the next draw; render sets it
         * before the swatch is added, so its first draw already uses it.
         */
        fun setColor(value: Int) {
            color = value
            paint = Paint().apply {
                color = value
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Until the first size change the path is empty, so nothing is drawn.
            canvas.drawPath(path, paint)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            path = Path().apply {
                // Flat top and bottom edges span the middle half of the width, and the side tips
                // sit at mid-height: for a 24 by 20 px view the top runs from x 6 to 18, with tips
                // at (0,10) and (24,10).
                moveTo(w / 4f, 0f)
                lineTo(w * 3 / 4f, 0f)
                lineTo(w.toFloat(), h / 2f)
                lineTo(w * 3 / 4f, h.toFloat())
                lineTo(w / 4f, h.toFloat())
                lineTo(0f, h / 2f)
                close()
            }
        }
    }
}
