/*
 * Drives a fused-location subscription that adjusts its request parameters to the quality of the
 * fixes it receives. Each fix reaches TrackingLocationCallback, which passes it to the base
 * locator. On inaccurate fixes the callback first switches to a faster interval, then, for
 * balanced-power priority only, to high accuracy. It returns to the configured defaults once an
 * accurate fix arrives or the instability outlasts the long threshold. The callback reads and
 * changes the locator's private timing fields and mode flags, and every parameter change goes
 * through applyLocationRequest.
 */
package ru.mibetec.model.location.locators

import android.annotation.SuppressLint
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.logging.Log
import ru.mibetec.model.location.MalfunctionStreakTracker
import time.Clock

@SuppressLint("MissingPermission")
class PlayServiceLocator(
    private val fusedLocationClient: FusedLocationProviderClient,
    private val clock: Clock,
    priority: Int,
    trackingInterval: Duration, minTrackingInterval: Duration,
    sufficientAccuracyMeters: Long,
    isForcedToMalfunction: Boolean,
    analytics: MalfunctionStreakTracker,
    maxTimeToAcquireLocation: Seconds,
    malfunctionStatusProvider: MalfunctionStatusProvider
) : BaseLocator(
    priority, trackingInterval, minTrackingInterval,
    sufficientAccuracyMeters, isForcedToMalfunction, analytics,
    maxTimeToAcquireLocation, malfunctionStatusProvider
) {

    companion object {

        /**
         * Интервалы запросов локации в режимах уменьшенного интервала и высокой точности
         */
        private val REDUCED_INTERVAL = Duration.millis(3000)
        private val REDUCED_INTERVAL_MIN = Duration.millis(1000)

        /**
         * Пороги длительности нестабильной локации
         */
        private val shortInterval = Duration.standardSeconds(5)
        private val longInterval = Duration.standardSeconds(30)

        /**
         * Промежуток после смены интервала, в течение которого отсчёт нестабильности сбрасывается
         */
        private val stationaryTimeout = Duration.standardMinutes(5)
    }

    /**
     * One callback instance is used for every register and remove call, so the removals in
     * applyLocationRequest and onStop target the same registration.
     */
    private val locationCallback = TrackingLocationCallback(
        isForcedToMalfunction, this, priority
    )

    /**
     * Time of the first inaccurate fix in the current unstable streak; null while fixes are
     * accurate or after a reset.
     */
    private var unstableSince: DateTime? = null
    /**
     * Set only when the reduced interval is switched on, and never cleared, not even by onStart.
     */
    private var lastIntervalChange: DateTime? = null

    private var reducedIntervalEnabled = false
    private var highAccuracyEnabled = false

    /**
     * Nested so it can reach the locator's private state; the priority kept here decides whether
     * high accuracy may be enabled.
     */
    class TrackingLocationCallback(
        private val forcedToMalfunction: Boolean,
        private val locator: PlayServiceLocator,
        private val priority: Int
    ) : LocationCallback() {

        /**
         * Trace for balanced priority with every fix inaccurate: at 0 s the streak starts and the
         * reduced interval is enabled; a fix at 3 s matches no branch; at 6 s high accuracy is
         * added; at 33 s both modes are dropped. From then until 5 minutes after the
         * reduced-interval switch, each inaccurate fix only resets the streak.
         */
        override fun onLocationResult(result: LocationResult) {
            if (forcedToMalfunction) return

            val location = result.lastLocation ?: return
            locator.processLocation(location)

            if (locator.isAccurate(location)) {
                locator.unstableSince = null
                locator.revertToDefaults()
            } else {
                val now = locator.clock.now()
                if (locator.unstableSince == null) locator.unstableSince = now
                // Measured before any branch clears unstableSince, so it is zero on the first
                // inaccurate fix of a streak, and the reduced-interval branch fires at once unless
                // the first branch matches.
                val timeInUnstableMode = Duration(locator.unstableSince, now)

                // интервал недавно меняли, а оба режима выключены: начинаем отсчёт нестабильности заново
                if (locator.lastIntervalChange != null
                    && Duration(locator.lastIntervalChange, now).isShorterThan(stationaryTimeout)
                    && !locator.reducedIntervalEnabled && !locator.highAccuracyEnabled
                )
                    locator.unstableSince = null
                else if (!locator.reducedIntervalEnabled && timeInUnstableMode.isShorterThan(longInterval)) {
                    locator.lastIntervalChange = locator.clock.now()
                    locator.enableReducedInterval()
                } else if (!locator.highAccuracyEnabled
                    && timeInUnstableMode.isShorterThan(longInterval)
                    && timeInUnstableMode.isLongerThan(shortInterval)
                    && priority == LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                )
                    locator.enableHighAccuracy()
                else if ((locator.reducedIntervalEnabled || locator.highAccuracyEnabled)
                    && timeInUnstableMode.isLongerThan(longInterval)
                ) {
                    locator.unstableSince = null
                    locator.revertToDefaults()
                }
            }
        }
    }

    override fun toString(): String {
        return "PlayServiceLocator"
    }

    /**
     * Re-registers the shared callback with new parameters; delivery then moves to the calling
     * thread's looper, which for calls from the callback is the main looper set in onStart.
     */
    private fun applyLocationRequest(priority: Int, interval: Duration, fastestInterval: Duration) {
        fusedLocationClient.removeLocationUpdates(
            locationCallback
        )

        fusedLocationClient.requestLocationUpdates(
            LocationRequest()
                .setInterval(interval.millis)
                .setFastestInterval(fastestInterval.millis)
                .setPriority(priority)
                .also { Log.logDebugWithTag("PlayServiceLocator", "Changing location request params to: $priority $interval, $fastestInterval") },
            locationCallback,
            Looper.myLooper()
        )
    }

    /**
     * Re-registers only if a mode was on, so accurate fixes in normal operation cause no request
     * change.
     */
    private fun revertToDefaults() {
        if (reducedIntervalEnabled || highAccuracyEnabled) {
            if (reducedIntervalEnabled) {
                Log.logDebugWithTag("PlayServiceLocator", "- reduced interval")
                reducedIntervalEnabled = false
            }
            if (highAccuracyEnabled) {
                Log.logDebugWithTag("PlayServiceLocator", "- high accuracy")
                highAccuracyEnabled = false
            }
            applyLocationRequest(priority, trackingInterval, minTrackingInterval)
        }
    }

    private fun enableReducedInterval() {
        if (!reducedIntervalEnabled) {
            reducedIntervalEnabled = true
            Log.logDebugWithTag("PlayServiceLocator", "+ reduced interval")
            applyLocationRequest(priority, REDUCED_INTERVAL, REDUCED_INTERVAL_MIN)
        }
    }

    /**
     * Leaves the reduced-interval flag as it is and requests high-accuracy priority at the reduced
     * interval.
     */
    private fun enableHighAccuracy() {
        if (!highAccuracyEnabled) {
            highAccuracyEnabled = true
            Log.logDebugWithTag("PlayServiceLocator", "+ high accuracy")
            applyLocationRequest(LocationRequest.PRIORITY_HIGH_ACCURACY, REDUCED_INTERVAL, REDUCED_INTERVAL_MIN)
        }
    }

    /**
     * Clears the streak and mode flags but keeps lastIntervalChange, so restarting within 5
     * minutes of a reduced-interval switch still suppresses escalation.
     */
    override fun onStart() {
        val request = LocationRequest()
            .setInterval(trackingInterval.millis)
            .setFastestInterval(minTrackingInterval.millis)
            .setPriority(priority)

        unstableSince = null
        reducedIntervalEnabled = false
        highAccuracyEnabled = false

        fusedLocationClient.requestLocationUpdates(
            request,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    override fun onStop() {
        fusedLocationClient.removeLocationUpdates(
            locationCallback
        )
    }
}
