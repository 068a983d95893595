/*
 * Keeps Play services geofences in step with the unfinished addresses of active orders, and
 * submits the device location when one of them is entered. start subscribes to the order list
 * stream, and each emission rebuilds the geofence list, registering it again only when it has
 * changed. stop disposes that subscription and removes all registrations. Broadcasts reach
 * onGeofenceTriggered through GeofenceBroadcastReceiver, where ids are parsed, repeats are
 * throttled and enter events are forwarded to the location tracking provider.
 */
package com.zenberel.delivery.location.geofence

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Seconds
import ru.mibetec.base.logging.Log
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.shared.order_list.OrderListItem

internal class GeofenceProvider(
    private val context: Context,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val orderListItemsProvider: OrderListProvider
) : GeofenceTracker {
    private val geofencingClient: GeofencingClient by lazy { LocationServices.getGeofencingClient(context) }
    /**
     * Request code 0 and FLAG_UPDATE_CURRENT return the same broadcast on every use, so
     * removeGeofences with this intent clears everything that addGeofences registered. The intent
     * is mutable so that Play services can attach the event data to it.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private var isStarted: Boolean = false
    private var disposable: Disposable? = null
    private var activeGeofences: List<AddressGeofence> = emptyList()
    /**
     * Keys come from AddressGeofence.parse, so their coordinates are always 0.0 and entries differ
     * only by zone and address id.
     */
    private val lastTriggerTimes: HashMap<AddressGeofence, DateTime> = hashMapOf()

    // Repeated triggers of the same geofence within five minutes are dropped
    private val throttleFilter: (AddressGeofence) -> Boolean = {
        val lastTriggerTime = lastTriggerTimes[it]
        val now = DateTime.now()
        lastTriggerTimes[it] = now

        if (lastTriggerTime != null && Seconds.secondsBetween(lastTriggerTime, now).seconds < 300) {
            // Every call stores the new time even when it throttles, so the window slides. With
            // triggers at 0, 299 and 500 seconds, only the first passes, because the gaps of 299
            // and 201 seconds are both under 300.
            Log.logDebugWithTag("Geofences", "Geofence ${it.geofenceId} throttled")
            false
        } else {
            true
        }
    }

    @SuppressLint("CheckResult")
    override fun onGeofenceTriggered(
        location: Location,
        geofenceIds: List<String>,
        transition: GeofenceTransition
    ) {
        Log.logDebugWithTag("Geofences", "Geofences tiggered $geofenceIds; transition $transition")
        // Ids that fail to parse are logged and skipped. If none survive parsing and throttling,
        // nothing else happens.
        geofenceIds
            .mapNotNull {
                try {
                    AddressGeofence.parse(it)
                } catch (e: Throwable) {
                    Log.logErrorWithTag("Geofences", "Invalid geofence request id: $it", e)
                    null
                }
            }
            .filter(throttleFilter)
            .takeIf { it.isNotEmpty() }
            ?: return

        // Throttle times were already recorded above, so a dropped mock event still restarts the
        // five-minute window for its geofences.
        if (location.isFromMockProvider && "prod".equals("prod", ignoreCase = true)) {
            Log.logVerboseWithTag("Geofences", "Ignoring geofence event from mock location")
            return
        }

        // Exit events pass through the same filters but submit nothing.
        if (transition == GeofenceTransition.ENTER) {
            val successLogMessage = "Submitted user location by geofence"
            val errorLogMessage = "Failed to submit geofence location"
            locationTrackingProvider.requestLocationUpdate(location)
                .subscribe(
                    { Log.logDebugWithTag("Geofences", successLogMessage) },
                    { Log.logVerboseWithTag("Geofences", errorLogMessage) }
                )
        }
    }

    override fun stop() {
        if (!isStarted) return
        isStarted = false

        // Clearing the list means the next start registers again whenever any address exists, even
        // if the orders are unchanged.
        disposable?.dispose()
        activeGeofences = emptyList()
        removeAllActiveGeofences()
    }

    override fun start() {
        if (isStarted) return
        isStarted = true

        // Only the second element of each emitted pair, the item list, is used, and refreshes run
        // on the io scheduler.
        disposable = orderListItemsProvider.observeActiveItemsState()
            .observeOn(Schedulers.io())
            .subscribe { pair ->
                refreshActiveGeofences(pair.second)
            }
    }

    private fun refreshActiveGeofences(orderListItems: List<OrderListItem>) {
        val newGeofences = mutableListOf<AddressGeofence>()

        fun addGeofence(id: String, lat: Double, lon: Double) {
            newGeofences.add(AddressGeofence(id, AddressGeofence.Zone.CHECKIN, lat, lon))
            newGeofences.add(AddressGeofence(id, AddressGeofence.Zone.ARRIVAL, lat, lon))
        }

        // An order contributes its own addresses, and a batch contributes the addresses of every
        // order in it. Other item types and finished addresses add nothing, and each remaining
        // address gives a CHECKIN and an ARRIVAL geofence.
        orderListItems.forEach {
            val addresses = when (it) {
                is Order -> it.addresses
                is OrderBatch -> it.orders.flatMap { order -> order.addresses }
                else -> null
            }
            if (addresses != null) {
                addresses.filter { a -> !a.isFinished }
                    .forEach { a -> addGeofence(a.id, a.lat, a.lon) }
            }
        }

        // At most MAX_GEOFENCE_COUNT geofences are registered
        val truncated = newGeofences.subList(0, MAX_GEOFENCE_COUNT.coerceAtMost(newGeofences.size))
        // Truncation keeps list order, so 60 unfinished addresses give 120 entries that are cut to
        // the pairs of the first 50. A list equal element by element under data class equality
        // skips registration entirely.
        if (truncated == activeGeofences) return
        activeGeofences = truncated

        // Previously registered geofences are cleared before the new set is added
        removeAllActiveGeofences()

        // Removal is requested even when the new list is empty, so no stale geofences stay
        // registered.
        if (activeGeofences.isEmpty()) return

        val request = GeofencingRequest.Builder()
            .addGeofences(activeGeofences.map { it.toGeofence() })
            .build()

        geofencingClient.addGeofences(request, geofencePendingIntent)
            .addOnSuccessListener {
                val msg = "${activeGeofences.size} geofences added"
                Log.logDebugWithTag("Geofences", msg)
            }
            .addOnFailureListener {
                Log.logErrorWithTag("Geofences", "Failed to add geofences", it)
            }
    }

    private fun removeAllActiveGeofences() {
        geofencingClient.removeGeofences(geofencePendingIntent)
            .addOnSuccessListener { Log.logDebugWithTag("Geofences", "All geofences removed") }
            .addOnFailureListener {
                Log.logErrorWithTag("Geofences", "Failed to clear geofences", it)
            }
    }

    companion object {
        /**
         * Each address takes two slots, so at most 50 addresses are covered.
         */
        private const val MAX_GEOFENCE_COUNT = 100
    }
}
