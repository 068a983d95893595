package ru.mibetec.model.location.locators

import android.location.Location
import android.os.Handler
import android.os.Looper
import java.util.LinkedList
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import settings.AppSettings
import ru.mibetec.base.logging.Log
import ru.mibetec.model.location.LocationTrackingListener
import ru.mibetec.model.location.MalfunctionStreakTracker

/**
 * Вспомогательный класс для реализации логики локаторов.
 * @param priority Приоритет локатора (HIGH_ACCURACY, BALANCED_POWER и пр.)
 * @param trackingInterval интервал, через который мы хотим получать позицию.
 * @param minTrackingInterval минимальный интервал между локациями.
 * @param sufficientAccuracyMeters желаемая точность. Любая локация, которая не отвечает требованиям, отбрасывается.
 * @param isForcedToMalfunction используется в тестах, чтобы сымитировать проблему с локацией.
 * @param analytics обертка для передачи аналитики без захламления класса.
 * @param maxTimeToAcquireLocation время, которое мы можем ждать локацию перед тем, как считать, что локатор
 *                                 не работает.
 * @param malfunctionStatusProvider объект, который хранит данные о состоянии локатора (работает/не работает),
 *                                  позволяет различным локаторам общаться друг с другом.
 */
abstract class BaseLocator
/**
 * Parameters may later change through updateParameters, which restarts a running locator so that
 * subclasses register again with the new values.
 */
protected constructor(
    protected var priority: Int,
    protected var trackingInterval: Duration,
    protected var minTrackingInterval: Duration,
    var sufficientAccuracyMeters: Long,
    protected val isForcedToMalfunction: Boolean,
    private val analytics: MalfunctionStreakTracker,
    private val maxTimeToAcquireLocation: Seconds,
    private val malfunctionStatusProvider: MalfunctionStatusProvider) {

    private val listeners: MutableList<LocationTrackingListener> = LinkedList()

    private var trackingStartedAt: DateTime? = null
    private var totalTrackingTime = Duration.standardSeconds(0L)

    // Holds the last 11 received locations, including skipped and inaccurate ones, for the
    // mock-majority check. A non-empty list also stops a malfunction verdict.
    private val recentLocations = LinkedList<Location>()

    /**
     * Последняя полученная локация
     */
    var lastLocation: Location? = null
        private set
    protected val handler = Handler(Looper.getMainLooper())

    /**
     * @return true, если locator "запущен" (т.е. слушает локации), иначе false
     */
    var isRunning = false
        private set

    /**
     * True, если последняя локация была пропущена
     */
    var isLastLocationSkipped = false
        private set

    // Runs only from stop(). Once a status is recorded, it is never re-evaluated here. A single
    // received location records "working" first (see processLocation).
    private fun checkMalfunction() {
        if (!recentLocations.isEmpty()) {
            return // yes, there were some locations recently
        }
        if (malfunctionStatusProvider.hasMalfunctionStatus(this)) {
            return // it's already either malfunctioning or not
        }
        // A local copy, so the span still running can be added without changing the accumulated
        // field. From stop() isRunning is already false, so the field is used as is.
        var totalTrackingTime = totalTrackingTime
        if (isRunning) {
            val lastTrackingLength = Duration(trackingStartedAt, DateTime.now())
            totalTrackingTime = totalTrackingTime.plus(lastTrackingLength)
        }
        // The comparison is strict and one second shorter than the limit. With a limit of 30s,
        // more than 29s of total tracking without any location counts as a malfunction.
        if (totalTrackingTime.isLongerThan(maxTimeToAcquireLocation.minus(1).toStandardDuration())) {
            Log.logErrorMessageWithTag(TAG, "Locator is malfunctioning")
            malfunctionStatusProvider.setMalfunctioning(this, true)
            logMalfunctionState()
            // Only the current locator resets the provider. Listeners are told tracking stopped so
            // they can ask the provider for a fresh locator.
            if (malfunctionStatusProvider.isCurrent(this)) {
                Log.logErrorMessageWithTag(TAG, "resetting locator...")
                malfunctionStatusProvider.reset()
                for (locationListener in listeners) {
                    locationListener.onTrackingStopped()
                }
            }
        }
    }

    private fun notifyListeners(location: Location) {
        for (locationListener in listeners) {
            locationListener.onLocationReceived(location)
        }
    }

    private fun logMalfunctionState() {
        if (malfunctionStatusProvider.hasMalfunctionStatus(this)) {
            if (malfunctionStatusProvider.isMalfunctioning(this)) {
                analytics.recordMalfunction()
            } else {
                analytics.recordOk()
            }
        }
    }

    fun addListener(locationListener: LocationTrackingListener) {
        // Duplicate listeners are ignored, so each is notified once per location.
        if (!listeners.contains(locationListener)) listeners.add(locationListener)
    }

    fun removeListener(locationListener: LocationTrackingListener) {
        listeners.remove(locationListener)
    }

    protected fun isAccurate(location: Location?): Boolean {
        // Strict: an accuracy equal to the threshold is rejected. A location without accuracy
        // reports 0.0 and passes.
        return location != null && location.accuracy < sufficientAccuracyMeters
    }

    fun processLocation(location: Location) {
        // The first location of any kind marks this locator as working. After that,
        // checkMalfunction never flags it.
        if (!malfunctionStatusProvider.hasMalfunctionStatus(this)) {
            malfunctionStatusProvider.setMalfunctioning(this, false)
            logMalfunctionState()
        }
        recentLocations.add(location)
        // An odd size gives a clear majority. With 11 entries, 6 mock locations skip even a
        // non-mock new one. With 3, 2 are needed (3 / 2 = 1).
        if (recentLocations.size > 11) {
            recentLocations.removeFirst()
        }
        // Skip when the new location or most of the recent ones come from a mock provider
        if ((location.isFromMockProvider || recentLocations.count { it.isFromMockProvider } > recentLocations.size / 2)
            && !AppSettings.instance.isMockMode) {
            Log.logDebugWithTag(TAG, "New location is probably fake, skipping")
            isLastLocationSkipped = true
            return
        } else {
            isLastLocationSkipped = false
        }
        // Inaccurate locations are not stored as lastLocation and reach no listener. They still
        // count as received for malfunction purposes.
        if (isAccurate(location)) {
            lastLocation = location
            notifyListeners(location)
            Log.logDebugWithTag(TAG, "New location met accuracy threshold: ${location.accuracy}")
            Log.logDebugWithTag(TAG, "Listeners: ${listeners.size} $location")
        } else {
            Log.logDebugWithTag(TAG, "New location does not met conditions: ${location.accuracy}")
        }
    }

    // Idempotent. trackingStartedAt opens the span that stop() adds to totalTrackingTime.
    fun start() {
        if (isRunning) {
            return
        }
        isRunning = true
        trackingStartedAt = DateTime.now()
        Log.logInfoWithTag(TAG, "Start $this with parameters: ti: $trackingInterval min ti: $minTrackingInterval min acc: $sufficientAccuracyMeters")
        onStart()
    }

    // The elapsed time must be added before checkMalfunction, which reads totalTrackingTime.
    fun stop() {
        if (!isRunning) {
            return
        }
        isRunning = false
        val elapsedTime = Duration(trackingStartedAt, DateTime.now())
        Log.logInfoWithTag(TAG, "Stop " + this + " after " + elapsedTime.millis + "ms")
        totalTrackingTime = totalTrackingTime.plus(elapsedTime)
        checkMalfunction()
        onStop()
    }

    fun updateParameters(
        priority: Int,
        trackingInterval: Duration,
        minTrackingInterval: Duration,
        accuracyMeters: Long) {

        if (this.priority == priority &&
            this.trackingInterval == trackingInterval &&
            this.minTrackingInterval == minTrackingInterval &&
            this.sufficientAccuracyMeters == accuracyMeters) {
            return  // Nothing updates
        }
        this.priority = priority
        this.trackingInterval = trackingInterval
        this.minTrackingInterval = minTrackingInterval
        sufficientAccuracyMeters = accuracyMeters
        // A restart lets the subclass re-register with the new values. Accumulated tracking time
        // carries over.
        if (isRunning) {
            stop()
            start()
        }
    }

    protected abstract fun onStart()
    protected abstract fun onStop()

    companion object {
        private const val TAG = "Location Debug"
    }
}
