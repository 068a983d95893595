/*
 * Receives geofence broadcasts from Play services and passes valid events to the injected
 * GeofenceTracker. It drops any event that has an error, an unknown transition, no location or no
 * geofence ids. Each of these checks logs and returns, so only a complete event reaches
 * onGeofenceTriggered.
 */
package com.zenberel.delivery.location.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.zenberel.delivery.DApplication
import ru.mibetec.base.logging.Log
import javax.inject.Inject

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    @Inject
    lateinit var geofenceProvider: GeofenceTracker

    override fun onReceive(context: Context?, intent: Intent?) {
        // The system creates this receiver, not the dependency graph, so the tracker is
        // field-injected at the start of every broadcast.
        DApplication
            .getInstance()
            .getAppComponent()
            .inject(this)

        val geofencingEvent = GeofencingEvent.fromIntent(intent ?: return) ?: return
        if (geofencingEvent.hasError()) {
            val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            Log.logVerboseWithTag("Geofences", "Geofence event error: $errorMessage")
            return
        }

        // Only enter and exit are mapped, and any other transition code is logged and ignored.
        val transition = when (geofencingEvent.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> GeofenceTransition.ENTER
            Geofence.GEOFENCE_TRANSITION_EXIT -> GeofenceTransition.EXIT
            else -> {
                Log.logVerboseWithTag("Geofences", "Unknown transition: ${geofencingEvent.geofenceTransition}")
                return
            }
        }

        val location = geofencingEvent.triggeringLocation
        if (location == null) {
            Log.logVerboseWithTag("Geofences", "Geofence event received with null location")
            return
        }

        // Null request ids are dropped, and a null or empty result stops here.
        val geofenceIds = geofencingEvent.triggeringGeofences?.mapNotNull { it.requestId }
        if (geofenceIds.isNullOrEmpty()) {
            Log.logVerboseWithTag("Geofences", "Geofence ids are empty")
            return
        }

        geofenceProvider.onGeofenceTriggered(location, geofenceIds, transition)
    }
}
