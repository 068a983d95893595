/*
 * A fallback geometry that reports itself unavailable and turns any cell indexes into no polygons.
 */
package ru.mibetec.model.heatmap

import com.uber.h3core.util.GeoCoord

class EmptyHeatmapGeometry : HeatmapGeometry {
    override fun toMultiPolygon(indexes: List<String>): List<List<GeoCoord>> = listOf()

    override val isAvailable: Boolean = false
}
