/*
 * The direction of a geofence crossing, mapped from Play services transition codes.
 */
package com.zenberel.delivery.location.geofence

enum class GeofenceTransition {
    ENTER,
    EXIT
}
