/*
 * Pairs a polygon's vertex list with its demand level category.
 */
package ru.mibetec.model.heatmap

import ru.mibetec.base.model.location.GeoPoint

data class DemandPolygon(
    val points: List<GeoPoint>,
    val type: DemandPolygonType,
)
