/*
 * Contract for starting and stopping geofence tracking and for receiving triggered geofence ids
 * with their location.
 */
package com.zenberel.delivery.location.geofence

import android.location.Location

interface GeofenceTracker {
    fun start()

    fun stop()

    fun onGeofenceTriggered(
        location: Location,
        geofenceIds: List<String>,
        transition: GeofenceTransition
    )
}
