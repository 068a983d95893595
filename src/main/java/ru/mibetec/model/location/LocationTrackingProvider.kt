/*
 * Fronts the app's location handling. Tracking calls go to a shared locator from LocatorHolder,
 * and fixes become UserLocation records for CourierActivityProvider. One-off fixes come from
 * short-lived locators: acquireCurrentLocation runs a temporary locator until a fix is accurate
 * enough or a timeout passes, falling back to a less accurate fix if one arrived.
 * prepareCheckInLocation builds on it. It first checks the last known fix against the server's
 * check-in distance, then asks for a fresh one, and the config's check type decides whether
 * failures are tolerated.
 */
package ru.mibetec.model.location

import android.location.Location
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.base.utils.ReadyState
import ru.mibetec.base.utils.ValueBox
import ru.mibetec.base.utils.onSuccessIfActive
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.LocationUpdateBeforeCheckinEvent
import ru.mibetec.model.analytics.events.LocationUpdateFailedEvent
import ru.mibetec.model.analytics.events.LocationUpdateHelpedEvent
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.CheckinLocationCheckType
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.courieractivity.local.UserLocation
import ru.mibetec.model.location.exceptions.InvalidCheckInLocationException
import ru.mibetec.model.location.exceptions.LocationUnavailableException
import ru.mibetec.model.location.exceptions.NoLocationPermissionException
import ru.mibetec.model.location.exceptions.TooFarLocationException
import ru.mibetec.model.location.locators.LocatorHolder

class LocationTrackingProvider internal constructor(
    private val appConfigProvider: AppConfigSource,
    private val courierActivityProvider: CourierActivityProvider,
    private val locatorHolder: LocatorHolder,
    private val locationPermissionProvider: ReadyState,
) {

    /**
     * Read on each access, so the defaults in acquireCurrentLocation follow the current activity
     * config.
     */
    private val courierActivity
        get() = courierActivityProvider.currentConfig

    /**
     * Every access asks the holder, so all members act on whatever locator it currently returns.
     */
    private val locator
        get() = locatorHolder.getOrCreateLocator()

    val lastLocation: Location?
        get() = locator.lastLocation

    val isLocatorActive: Boolean
        get() = locator.isRunning

    val isLocationAvailable: Boolean
        get() = locator.isRunning

    private fun toLocationData(loc: Location): UserLocation {
        return UserLocation(loc)
    }

    fun reportLocation(location: Location) {
        courierActivityProvider.queue(toLocationData(location))
    }

    fun addLocationListener(listener: LocationTrackingListener) {
        locator.addListener(listener)
    }

    fun setTrackingInterval(interval: Duration) {
        courierActivityProvider.setMinSaveInterval(interval)
    }

    fun startTracking() {
        locator.start()
    }

    fun stopTracking() {
        locator.stop()
    }

    fun startTrackingWithIntervals(
        priority: Int,
        trackingInterval: Duration,
        minTrackingInterval: Duration,
        sufficientAccuracyMeters: Long
    ) {
        locator.updateParameters(
            priority,
            trackingInterval,
            minTrackingInterval,
            sufficientAccuracyMeters
        )
    }

    /**
     * With the defaults, preferred and sufficient accuracy are the same value, so there is no
     * fallback band. A fix within that accuracy succeeds at once, and a worse one is ignored until
     * the timeout. Permission is checked when this method is called, not on subscription.
     */
    fun acquireCurrentLocation(
        preferredAccuracy: Long = courierActivity.maxAllowedLocationAccuracyMeters,
        sufficientAccuracy: Long = courierActivity.maxAllowedLocationAccuracyMeters,
        timeout: Duration = appConfigProvider.clientConfig.currentLocationTimeout.toStandardDuration()
    ): Single<Location> {
        if (!locationPermissionProvider.isVisible()) {
            return Single.error(NoLocationPermissionException())
        }

        // These intervals and the 5-second accuracy timeout apply only to the temporary locator,
        // not the shared one.
        val trackingInterval = Duration.millis(3000)
        val minTrackingInterval = Duration.millis(500)

        val sufficientAccuracyTimeout = Seconds.seconds(5)

        // A separate locator for each call, so this request's settings don't alter the shared
        // locator's tracking.
        val internalLocator = locatorHolder.create(
            100,
            trackingInterval,
            minTrackingInterval,
            sufficientAccuracy,
            sufficientAccuracyTimeout
        )
        // Written by the listener and read by the error handler; it holds the most recent fix in
        // the sufficient band, not the most accurate one.
        var bestSufficientLocation: Location? = null

        val src = Single
            .create<Location> { emitter ->
                val listener: LocationTrackingListener = object : LocationTrackingListener {
                    override fun onTrackingStopped() {
                        // do nothing
                    }

                    override fun onLocationReceived(location: Location) {
                        // Every fix from the temporary locator is also passed to the shared
                        // locator, whatever its accuracy.
                        locator.processLocation(location)
                        // Example with preferred 300 and sufficient 2000: a fix of 150 succeeds at
                        // once, 800 is kept as the fallback, and 2500 is dropped.
                        if (location.accuracy <= preferredAccuracy) {
                            // Fixes keep arriving after the first success until doFinally stops
                            // the locator, so emission goes through the IfActive helper.
                            emitter.onSuccessIfActive(location)

                        } else if (location.accuracy <= sufficientAccuracy) {
                            bestSufficientLocation = location
                        }
                    }
                }
                internalLocator.addListener(listener)
                internalLocator.start()
            }
            .timeout(timeout.millis, TimeUnit.MILLISECONDS)
            .onErrorResumeNext { error: Throwable ->
                val fallback = bestSufficientLocation?.let { Single.just(it) }
                // Any error, timeout included, resolves to the stored sufficient fix if one
                // exists; otherwise it is wrapped in LocationUnavailableException.
                fallback ?: Single.error(LocationUnavailableException(error))
            }
            .doFinally {
                // Runs on success, error and disposal, so the temporary locator is stopped however
                // the Single ends.
                internalLocator.stop()
            }

        return src
    }

    fun removeLocationListener(listener: LocationTrackingListener) {
        locator.removeListener(listener)
    }

    fun forceImmediateLocationUpdate(): Completable {
        // Uses a fixed 10-second timeout and the default accuracies, then sends the fix;
        // acquisition errors propagate to the returned Completable.
        val response = acquireCurrentLocation(timeout = Duration.standardSeconds(10))
        return response.flatMapCompletable {
            courierActivityProvider.sendLocation(toLocationData(it), false)
        }
    }

    fun requestLocationUpdate(location: Location): Completable {
        return courierActivityProvider.sendLocation(toLocationData(location), false)
    }

    override fun toString(): String {
        return this::class.simpleName + "@${System.identityHashCode(this)}"
            .let { "$it($locator@${System.identityHashCode(locator)})" }
    }

    /**
     * Emits a boxed location for check-in, and the box may hold null unless the check type is
     * REQUIRED. NONE returns the last fix untouched. REQUIRED fails unless a fix within the max
     * distance is found. Other types fall back to the last fix on failure.
     */
    fun prepareCheckInLocation(targetLat: Double, targetLon: Double): Single<ValueBox<Location?>> {

        val checkCheckIn = appConfigProvider.clientConfig.checkinLocationCheckType

        // We don't need any retrieving location,
        // just return last location without further checks
        if (checkCheckIn == CheckinLocationCheckType.NONE) {
            // The box holds null when no fix has been seen yet.
            return Single.just(ValueBox(lastLocation))
        }

        val maxDistance = appConfigProvider.serverConfig.maxCheckinDistanceMeters
        val lastLocation = this.lastLocation

        // If last location is inside given distance from target
        // then the location can be just returned
        if (lastLocation != null) {
            val distance = GeoDistance.distance(
                targetLat,
                targetLon,
                lastLocation.latitude,
                lastLocation.longitude,
            )
            // Example: with maxDistance 100, a last fix 80 away is returned immediately, with no
            // analytics event and no new request.
            if (distance <= maxDistance) {
                return Single.just(ValueBox(lastLocation))
            }
        }

        // Logged only when a fresh fix is needed.
        Analytics.logEvent(LocationUpdateBeforeCheckinEvent)

        // Preferred accuracy 300 and sufficient 2000, with the config's default timeout.
        return acquireCurrentLocation(300, 2000)
            // wrap into ValueBox so that a missing location can be passed on
            .map { location -> ValueBox<Location?>(location) }

            // on error, return the last known location unless the check-in location is required
            .onErrorResumeNext {
                if (checkCheckIn != CheckinLocationCheckType.REQUIRED) {
                    // Reads lastLocation again at this point rather than reusing the value
                    // captured above.
                    Single.just(ValueBox(this.lastLocation))

                } else {
                    Single.error(it)
                }
            }

            // verify distance for the acquired location
            .doOnSuccess { valueBox ->
                // If the check-in location is required, it must be present
                // and within the allowed distance from the target
                if (checkCheckIn == CheckinLocationCheckType.REQUIRED) {
                    val location = valueBox.value ?: throw InvalidCheckInLocationException()
                    val distance = GeoDistance.distance(
                        targetLat,
                        targetLon,
                        location.latitude,
                        location.longitude,
                    )
                    if (distance > maxDistance) {
                        // Throwing inside doOnSuccess turns the success into an error, which then
                        // reaches the doOnError below.
                        throw TooFarLocationException(location, distance)
                    }
                }

                // Also reached when the fallback path supplied the last known fix, so this event
                // alone does not mean a fresh fix succeeded.
                Analytics.logEvent(LocationUpdateHelpedEvent)
            }

            .doOnError { Analytics.logEvent(LocationUpdateFailedEvent) }
    }
}
