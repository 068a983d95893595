/*
 * Computes surface distance on a sphere of the mean Earth radius; the two other entry points only
 * forward to distance.
 */
package ru.mibetec.base.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Great-circle distances in meters between two points given in degrees (haversine formula).
 */
object GeoDistance {

    private const val EARTH_RADIUS_METERS = 6_371_000.0

    @JvmStatic
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        // A longitude gap across the antimeridian needs no wrapping: 179 and -179 differ by 358°,
        // and sin²(179°) equals sin²(1°).
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        // The clamp keeps asin defined when rounding pushes sqrt(a) above 1. Example: one degree
        // of latitude gives 2 × 6,371,000 × 0.008727 ≈ 111,195 m.
        return 2 * EARTH_RADIUS_METERS * asin(min(1.0, sqrt(a)))
    }

    @JvmStatic
    fun getDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double = distance(lat1, lon1, lat2, lon2)

    @JvmStatic
    fun between(fromLat: Double, fromLon: Double, toLat: Double, toLon: Double): Double =
        distance(fromLat, fromLon, toLat, toLon)
}
