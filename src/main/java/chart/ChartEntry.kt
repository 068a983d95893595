package chart

import androidx.annotation.ColorInt

/**
 * One segment of a line chart: its value and its colour.
 */
data class ChartEntry(
    val value: Double,
    @ColorInt val color: Int,
)
