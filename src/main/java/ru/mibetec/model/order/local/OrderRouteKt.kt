package ru.mibetec.model.order.local

import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.GeoDistance

/**
 * Builds the order's route from the polylines of its addresses.
 * If the first address has a substitute radius, the route points of the first stage that lie
 * within that radius of the first address are left out, and the route starts at an interpolated
 * point on the radius instead.
 */
fun Order.buildRoute(): List<GeoPoint> {
    val route = arrayListOf<GeoPoint>()

    // Reads addresses[0] and addresses[1] directly, so the order needs at least two addresses.
    val originalRouteSubstitutionDistance = addresses[0].substituteRadiusMeters
    if (originalRouteSubstitutionDistance > 0) {
        var lastPickupPoint = GeoPoint(addresses[0].lat, addresses[0].lon)
        var includedIntermediatePoint = false
        // Once one point lies at or beyond the radius, every later point is kept, even if the
        // polyline comes back inside it.
        addresses[1].polylineRoute.forEach { geoPoint ->
            if (includedIntermediatePoint
                || GeoDistance.distance(
                    lastPickupPoint.lat,
                    lastPickupPoint.lon,
                    geoPoint.lat,
                    geoPoint.lon
                ) >= originalRouteSubstitutionDistance
            ) {
                // The interpolated point is added once, just before the first kept point. If no
                // point reaches the radius, the first stage adds nothing.
                if (!includedIntermediatePoint) {
                    route.add(interpolatePoint(lastPickupPoint, geoPoint, originalRouteSubstitutionDistance))
                    includedIntermediatePoint = true
                }

                route.add(geoPoint)
            }
        }

    } else {
        // Without a radius, the route starts at the first address itself.
        route.add(GeoPoint(addresses[0].lat, addresses[0].lon))
        route.addAll(addresses[1].polylineRoute)
    }

    // Add the rest of the route except the stage connecting the point of origin and the pick point
    for (i in 2 until addresses.size) {
        route.addAll(addresses[i].polylineRoute)
    }

    return route
}

private fun interpolatePoint(point1: GeoPoint, point2: GeoPoint, distance: Int): GeoPoint {
    val actualDistance = GeoDistance.distance(point1.lat, point1.lon, point2.lat, point2.lon)
    val latDiff = point2.lat - point1.lat
    val lonDiff = point2.lon - point1.lon
    // The caller passes a point at least distance away, so the ratio is at most 1. For example,
    // 200 over 500 m gives 0.4, which is 40% of the way in lat/lon.
    val relativeDistance = distance.toFloat() / actualDistance
    return GeoPoint(
        point1.lat + latDiff * relativeDistance,
        point1.lon + lonDiff * relativeDistance
    )
}
