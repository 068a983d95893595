package com.zenberel.delivery.model.navigator.local

import android.location.Location
import navigation.MapPoint

/**
 * A point of a route: an order address, or the courier's own location (no title).
 */
data class DirectionPoint(
    override val title: String?,
    override val latitude: Double,
    override val longitude: Double
) : MapPoint {
    constructor(location: Location) : this(null, location.latitude, location.longitude)
}
