package com.zenberel.utils

import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.model.region.local.Region

/**
 * Maximum distance from the region center at which a point still counts as inside the region.
 */
private const val REGION_RADIUS = 50000.0

/**
 * Returns 'true' if we can consider that the coordinates lat, lon are inside of the region.
 */
fun Region.isWithinRadius(lat: Double, lon: Double): Boolean =
    GeoDistance.getDistance(this.lat, this.lon, lat, lon) <= REGION_RADIUS

/**
 * Returns 'true' if we can consider that given coordinates are inside of the region.
 */
fun Region.isPointWithinRadius(point: GeoPoint): Boolean = isWithinRadius(point.lat, point.lon)
