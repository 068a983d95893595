/*
 * Feeds positions from the platform LocationManager into BaseLocator's processLocation pipeline.
 * On start it first processes the best last-known fix among enabled providers, then registers one
 * cached ListenerAdapter per enabled provider, with minTrackingInterval as the minimum time
 * between updates. When an accurate fix arrives, every provider registration is removed and
 * resumeTask re-requests them after minTrackingInterval. The paused flag, activeProviders and the
 * posted resumeTask are shared state, which is why onStop clears all three together. Updates are
 * requested on the main looper, and calls from other threads are re-posted there.
 */
package ru.mibetec.model.location.locators

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.logging.Log
import ru.mibetec.model.location.MalfunctionStreakTracker

/**
 * Простой (дефолтный) локатор. Данный класс основан на нативном Android LocationManager.
 *
 */
@SuppressLint("MissingPermission") // It's up to the user to check permissions
internal class DefaultLocator(
    manager: LocationManager,
    priority: Int,
    trackingInterval: Duration,
    minTrackingInterval: Duration,
    sufficientAccuracyMeters: Long,
    isForcedToMalfunction: Boolean,
    analytics: MalfunctionStreakTracker,
    maxTimeToAcquireLocation: Seconds,
    malfunctionStatusProvider: MalfunctionStatusProvider) : BaseLocator(
    priority,
    trackingInterval,
    minTrackingInterval,
    sufficientAccuracyMeters,
    isForcedToMalfunction,
    analytics,
    maxTimeToAcquireLocation,
    malfunctionStatusProvider
) {

    companion object {
        /**
         * Used only for logging, where a null location prints as "undefined".
         */
        private fun format(location: Location?): String {
            return location?.toString() ?: "undefined"
        }
    }

    private val locationManager = manager
    private var paused = false
    /**
     * Each provider keeps one adapter for the life of this object, so removeUpdates can unregister
     * the same instance that requestLocationUpdates received.
     */
    private val providerListeners = HashMap<String, ListenerAdapter>()
    private val activeProviders = ArrayList<String>()

    private fun listenerFor(provider: String): ListenerAdapter {
        return providerListeners.getOrPut(provider) {
            ListenerAdapter(object : LocationCallback {
                override fun onLocationChanged(location: Location) {
                    // When forced to malfunction, system fixes are dropped here, so BaseLocator
                    // never sees a location and its malfunction timer can expire.
                    if (isForcedToMalfunction) {
                        return
                    }
                    Log.logDebugWithTag("DefaultLocator", "$provider location listener received location: ${format(location)}")
                    onLocation(location)
                }
            })
        }
    }

    /**
     * Does the [locationIsNewer] mean that its worth to replace the [prevLocation] with it?
     */
    private fun isBetterLocation(locationIsNewer: Location, prevLocation: Location): Boolean {
        // A positive delta means the candidate is newer. Example: a candidate at 100000 ms against
        // a previous fix at 60000 ms gives 40000, which is over 30000, so the candidate wins
        // whatever its accuracy. A delta of 10000 falls through to the accuracy checks, where 5 m
        // beats 20 m.
        val timeDelta = locationIsNewer.time - prevLocation.time
        val thirtySeconds: Long = 30 * 1000
        return when {
            timeDelta > thirtySeconds -> {
                // new location is much more recent, we should use it
                true
            }

            timeDelta < -thirtySeconds -> {
                // new location is much older
                false
            }

            locationIsNewer.hasAccuracy() && !prevLocation.hasAccuracy() -> {
                // a location with accuracy is better than one without it
                true
            }

            locationIsNewer.hasAccuracy() && prevLocation.hasAccuracy() -> {
                // compare accuracy of both
                locationIsNewer.accuracy < prevLocation.accuracy
            }

            else -> {
                // Within 30 seconds, a candidate without accuracy never replaces the previous fix.
                false
            }
        }
    }

    private fun onLocation(location: Location) {
        // Callbacks that arrive after pause or stop are ignored.
        if (paused || !isRunning) {
            return
        }
        // Accuracy is checked before processLocation's mock check, so an accurate mock fix still
        // pauses updates. Inaccurate fixes keep updates running, and processLocation discards
        // them.
        if (isAccurate(location)) {
            // if we have a good location, we're going to pause for [minTrackingInterval]
            pause()
            // Cancelling first keeps at most one resume scheduled.
            handler.removeCallbacks(resumeTask)
            handler.postDelayed(resumeTask, minTrackingInterval.millis)
        }
        processLocation(location) // check whether it's fake and update listeners etc
    }

    private fun pause() {
        if (paused || !isRunning) {
            return
        }
        Log.logDebugWithTag("DefaultLocator", "Pausing")
        paused = true
        removeUpdates()
    }

    private fun requestUpdates() {
        // Clearing first avoids a second registration of the same listener when updates are
        // already active.
        removeUpdates()
        for (provider in enabledProviders) {
            activeProviders.add(provider)
            // A minimum distance of 0 means updates are limited only by time.
            locationManager.requestLocationUpdates(provider, minTrackingInterval.millis, 0f, listenerFor(provider))
        }
    }

    private fun removeUpdates() {
        for (provider in activeProviders) {
            // listenerFor returns the cached adapter, so this unregisters exactly what was
            // registered.
            locationManager.removeUpdates(listenerFor(provider))
        }
        activeProviders.clear()
    }

    private fun findLastKnownLocation(): Location? {
        var location: Location? = null
        for (provider in enabledProviders) {
            val l = locationManager.getLastKnownLocation(provider)
            Log.logDebugWithTag("DefaultLocator", "Last known $provider location: ${format(l)}")
            if (l != null) {
                if (location == null || isBetterLocation(l, location)) {
                    location = l
                }
            }
        }
        return location
    }

    private val enabledProviders: List<String>
        get() = locationManager.getProviders(true /* enabledOnly */)

    override fun onStart() {
        // The re-posted block runs onStart only if the locator was not stopped before the main
        // thread reached it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // location updates have to be requested on the main thread
            handler.post { if (isRunning) onStart() }
            return
        }
        Log.logDebugWithTag("DefaultLocator", locationManager.allProviders.joinToString(" ", "Providers: ", "", 10, "...") { "$it enabled: ${locationManager.isProviderEnabled(it)}" })

        if (!isForcedToMalfunction) {
            // This fix goes straight to processLocation and bypasses onLocation, so it never
            // pauses updates. Listeners notified here may stop this locator, which the next check
            // handles.
            findLastKnownLocation()?.let { processLocation(it) }
        }

        if (!isRunning) {
            return  // we were stopped during last location processing
        }

        requestUpdates()
    }

    override fun onStop() {
        // Cancelling the resume and clearing paused stops a pending resumeTask from registering
        // again after stop.
        handler.removeCallbacks(resumeTask)
        paused = false
        removeUpdates()
    }

    override fun toString(): String {
        return "DefaultLocator"
    }

    /**
     * After onStop, paused is false, so a stray run does nothing.
     */
    private val resumeTask = Runnable {
        if (paused && isRunning) {
            Log.logDebugWithTag("DefaultLocator", "Resuming")
            paused = false
            requestUpdates()
        }
    }

    /**
     * Forwards only position changes, and the provider status callbacks are left empty.
     */
    private class ListenerAdapter(listener: LocationCallback) : LocationListener {
        private val delegate = listener

        override fun onLocationChanged(location: Location) {
            delegate.onLocationChanged(location)
        }

        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    }

    private interface LocationCallback {
        fun onLocationChanged(location: Location)
    }
}
