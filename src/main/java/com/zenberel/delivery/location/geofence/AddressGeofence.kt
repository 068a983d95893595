/*
 * Builds one circular geofence per address and zone and converts it to a Play services Geofence.
 * The request id encodes the zone and the address, so the receiving side can rebuild the geofence
 * with parse.
 */
package com.zenberel.delivery.location.geofence

import com.google.android.gms.location.Geofence
import org.joda.time.Hours

internal data class AddressGeofence(
    private val addressId: String,
    private val zone: Zone,
    private val lat: Double,
    private val lon: Double
) {
    /**
     * For example, CHECKIN with address a1 gives CHECKIN-a1, and parse splits on the dash to get
     * both parts back.
     */
    val geofenceId = "$zone-$addressId"

    fun toGeofence(): Geofence {
        return Geofence.Builder()
            .setRequestId(geofenceId)
            .setCircularRegion(lat, lon, zone.range)
            .setExpirationDuration(Hours.TWO.toStandardDuration().standardSeconds * 1000)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
    }

    companion object {
        fun parse(requestId: String): AddressGeofence {
            val elements = requestId.split('-')
            val addressId = elements[1]
            val zone = Zone.values().firstOrNull { it.toString() == elements[0] }!!
            // Coordinates are not part of the id, so a parsed instance holds 0.0 and is equal only
            // to other parsed instances.
            return AddressGeofence(addressId, zone, 0.0, 0.0)
        }
    }

    enum class Zone(val range: Float) {
        CHECKIN(300f),
        ARRIVAL(100f)
    }
}
