/*
 * Pairs a polygon's vertex list with its price surge coefficient.
 */
package ru.mibetec.model.heatmap

import ru.mibetec.base.model.location.GeoPoint

data class PriceSurgePolygon(
    val points: List<GeoPoint>,
    val coefficient: Float,
)
