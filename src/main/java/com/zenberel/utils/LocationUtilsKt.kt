/*
 * Converts between LatLng, Location and GeoPoint, and measures distance from a Location with
 * GeoDistance.
 */
package com.zenberel.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.GeoDistance

/**
 * The provider name is only a label, and every field except latitude and longitude keeps its
 * default.
 */
fun LatLng.toLocation(): Location = Location("utils").also {
	it.latitude = latitude
	it.longitude = longitude
}

fun Location.toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

fun Location.distanceTo(lat: Double, lon: Double): Double =
	GeoDistance.distance(latitude, longitude, lat, lon)
