package ru.mibetec.base.model.location

import android.location.Location
import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.base.utils.GeoLocation

/**
 * A map area: the points within [radius] meters of [location], shown at map [zoom].
 */
data class GeoArea(
    val location: GeoLocation,
    val radius: Double,
    val zoom: Float
) {

    constructor(location: Location, radius: Double, zoom: Float) :
        this(GeoLocation(location.latitude, location.longitude), radius, zoom)

    fun contains(point: GeoPoint): Boolean =
        GeoDistance.distance(location.latitude, location.longitude, point.lat, point.lon) <= radius
}
