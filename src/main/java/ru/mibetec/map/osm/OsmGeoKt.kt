/*
 * Converts coordinates between the Google Maps LatLng type and osmdroid geo points by copying
 * latitude and longitude.
 */
package ru.mibetec.map.osm

import com.google.android.gms.maps.model.LatLng
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint

fun LatLng.toGeoPoint() = GeoPoint(this.latitude, this.longitude)

fun IGeoPoint.toLatLng() = LatLng(this.latitude, this.longitude)
