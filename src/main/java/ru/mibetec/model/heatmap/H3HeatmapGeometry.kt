/*
 * Turns H3 cell addresses into rings for drawing. The library first merges the cells into
 * polygons. Each polygon's holes are then spliced into its outer ring, so every polygon comes back
 * as one flat coordinate list.
 */
package ru.mibetec.model.heatmap

import com.uber.h3core.H3Core
import com.uber.h3core.util.GeoCoord

import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.utils.GeoDistance

class H3HeatmapGeometry(private val core: H3Core) : HeatmapGeometry {
    override val isAvailable: Boolean = true

    override fun toMultiPolygon(indexes: List<String>): List<List<GeoCoord>> {
        val polygons = try {
            // Each returned polygon is a list of loops, with the outer boundary first and any
            // holes after it; false selects the non-GeoJSON loop form. If the method is missing at
            // runtime, the error is logged and no polygons result.
            core.h3AddressSetToMultiPolygon(indexes, false)
        } catch (e: java.lang.NoSuchMethodError) {
            Logger2.logException(e)
            emptyList()
        }
        // Each hole is stitched into the outer ring at the outer vertex closest to the hole's
        // first point, so the polygon with its holes becomes a single ring.
        return polygons.map { polygon ->
            val result = polygon.first().toMutableList()
            // Example: outer ring [A,B,C] and hole [h0,h1], with B nearest at index 1, gives
            // [A,B,h0,h1,h0,B,C]. Later holes search the already extended ring.
            polygon.subList(1, polygon.size).forEach { hole ->
                val start = hole[0]
                val startIndex = result.indexOfMinimal(startClosePoint = start)
                val startIndexInner = startIndex + 1
                val endClosePoint = result[startIndex]
                result.addAll(startIndexInner, hole)
                result.add(startIndexInner + hole.size, start)
                result.add(startIndexInner + hole.size + 1, endClosePoint)
            }
            result
        }
    }

    /**
     * A linear scan that returns the index of the vertex nearest the given point. Ties keep the
     * earliest index because the comparison is strict.
     */
    private fun List<GeoCoord>.indexOfMinimal(
        startClosePoint: GeoCoord
    ): Int {
        var closePointIndex = 0
        var min = GeoDistance.distance(
            lat1 = this[closePointIndex].lat,
            lon1 = this[closePointIndex].lng,
            lat2 = startClosePoint.lat,
            lon2 = startClosePoint.lng,
        )
        for (i in 1 until size) {
            val newMin = GeoDistance.distance(
                lat1 = this[i].lat,
                lon1 = this[i].lng,
                lat2 = startClosePoint.lat,
                lon2 = startClosePoint.lng,
            )
            if (newMin < min) {
                min = newMin
                closePointIndex = i
            }
        }
        return closePointIndex
    }
}
