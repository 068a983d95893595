/*
 * Stores a GeofenceTracker straight into a receiver's geofenceProvider field, replacing any
 * earlier value.
 */
package com.zenberel.delivery.location.geofence;

public final class GeofenceReceiverInjector {

    public static void injectGeofenceClient(GeofenceBroadcastReceiver receiver, GeofenceTracker geofenceProvider) {
        receiver.geofenceProvider = geofenceProvider;
    }
}
