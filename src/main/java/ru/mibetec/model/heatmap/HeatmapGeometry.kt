/*
 * A contract for turning cell indexes into rings, with an availability flag.
 */
package ru.mibetec.model.heatmap

import com.uber.h3core.util.GeoCoord

interface HeatmapGeometry {

    fun toMultiPolygon(indexes: List<String>): List<List<GeoCoord>>

    val isAvailable: Boolean
}
