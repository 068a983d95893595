/*
 * Holds the surge polygons plus the ceiling coefficient; the defaults give no polygons and ceiling
 * 1.
 */
package ru.mibetec.model.heatmap

data class PriceSurgeState(
    val polygons: List<PriceSurgePolygon> = emptyList(),
    val maxPossibleCoefficient: Float = 1f,
)
