/*
 * Builds and caches the single active locator, and acts as MalfunctionStatusProvider through a
 * per-class malfunction table shared by every locator it creates. create picks DefaultLocator when
 * Play services are unavailable or PlayServiceLocator is marked malfunctioning; otherwise it picks
 * PlayServiceLocator. Each locator gets its own MalfunctionStreakTracker config and this holder as
 * its status provider. When the current locator reports a malfunction it calls reset, which drops
 * only the cached instance. The next getOrCreateLocator call then builds a fresh locator that sees
 * the kept table.
 */
package ru.mibetec.model.location.locators

import time.Clock
import android.content.Context
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.LocationServices
import kotlin.reflect.KClass
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.logDefault
import ru.mibetec.model.analytics.events.LocatorDefaultConsistentMalfunction
import ru.mibetec.model.analytics.events.LocatorDefaultMalfunction
import ru.mibetec.model.analytics.events.LocatorDefaultOk
import ru.mibetec.model.analytics.events.LocatorDefaultRecovered
import ru.mibetec.model.analytics.events.LocatorGoogleConsistentMalfunction
import ru.mibetec.model.analytics.events.LocatorGoogleMalfunction
import ru.mibetec.model.analytics.events.LocatorGoogleOk
import ru.mibetec.model.analytics.events.LocatorGoogleRecovered
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.courieractivity.local.CourierActivityConfig
import ru.mibetec.model.location.MalfunctionStreakTracker
import testsettings.TestUtilsProvider

/**
 * A factory of [BaseLocator]s
 *
 * Decides based on various circumstances whether to use [PlayServiceLocator]
 * or [DefaultLocator].
 *
 * Holds information about PS malfunctioning across locator instances, should the newly created locator
 * reuse existing locator state (i.e. should we stop moving to location service locator only
 * because no location was retrieved during last few seconds).
 */
internal class LocatorHolder(private val appConfigProvider: AppConfigSource,
                             private val clock: Clock,
                             private val context: Context,
                             private val courierActivityProvider: CourierActivityProvider,
                             private val testUtilsProvider: TestUtilsProvider) : MalfunctionStatusProvider {

    /**
     * Keyed by concrete class, so statuses outlive instances and reset. A class with no entry
     * reads as not malfunctioning.
     */
    private val malfunctionStatuses = HashMap<KClass<out BaseLocator>, Boolean>()
    private val courierActivityState: CourierActivityConfig
        get() = courierActivityProvider.currentConfig

    private fun readMalfunctioning(locatorClass: KClass<out BaseLocator>) = malfunctionStatuses[locatorClass] ?: false

    private var locator: BaseLocator? = null

    /**
     * Compares classes, not instances, so any instance of the cached locator's class counts as
     * current. The result is false when nothing is cached.
     */
    override fun isCurrent(locator: BaseLocator) = this.locator?.let { it::class == locator::class } ?: false

    override fun setMalfunctioning(locator: BaseLocator, malfunctioning: Boolean) {
        malfunctionStatuses[locator::class] = malfunctioning
    }

    override fun isMalfunctioning(locator: BaseLocator) = readMalfunctioning(locator::class)

    /**
     * Separates "never recorded" from false. BaseLocator records a status only while no entry
     * exists for its class.
     */
    override fun hasMalfunctionStatus(locator: BaseLocator) = malfunctionStatuses.contains(locator::class)

    /**
     * Default arguments read the courier activity config and client config at the moment of the
     * call.
     */
    fun create(priority: Int = PRIORITY_BALANCED_POWER_ACCURACY,
               trackingInterval: Duration = courierActivityState.locationTrackingInterval,
               minTrackingInterval: Duration = courierActivityState.minLocationTrackingInterval,
               sufficientAccuracyMeters: Long = courierActivityState.maxAllowedLocationAccuracyMeters,
               maxTimeToAcquireLocation: Seconds = appConfigProvider.clientConfig.maxTimeToAcquireLocation) : BaseLocator {
        // Determine whether we should resort to google play services locator

        // Check whether the device has properly functioning google play service
        val playServiceAvailable = try {
            // Any result other than SUCCESS counts as unavailable, and so does an exception thrown
            // by the check.
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (ignored: Exception) {
            Log.logError("Cannot determine google play services availability", ignored)
            false
        }

        // Check whether play service locator has malfunctioned before (in this locator "session")
        val malfunctionedBefore = readMalfunctioning(PlayServiceLocator::class)

        // Cross-reference the determination, make a decision
        val sharedPreferences = context.getSharedPreferences("locator_malfunctioning", Context.MODE_PRIVATE)
        // The lambda builds the table dump only for this debug log.
        logDefault("Location Debug") {
            malfunctionStatuses.entries.joinToString()
        }

        // Example: with Play services available and an empty table, the first call yields
        // PlayServiceLocator. Once that class is stored as true, every later call yields
        // DefaultLocator while the entry stays true.
        return if (!playServiceAvailable || malfunctionedBefore) {
            val forcedToMalfunction = testUtilsProvider.isDefaultLocatorForcedToMalfunction()
            val config = MalfunctionStreakTracker.Config(
                "DefaultLocator",
                LocatorDefaultOk,
                LocatorDefaultMalfunction,
                LocatorDefaultConsistentMalfunction,
                LocatorDefaultRecovered)
            // Both branches pass the same preferences file to their tracker.
            val malfunctionStreakTracker = MalfunctionStreakTracker(config, sharedPreferences)
            // The !! throws if the system returns no LocationManager.
            DefaultLocator(
                ContextCompat.getSystemService(context, LocationManager::class.java)!!,
                priority,
                trackingInterval,
                minTrackingInterval,
                sufficientAccuracyMeters,
                forcedToMalfunction,
                malfunctionStreakTracker,
                maxTimeToAcquireLocation,
                this)

        } else {
            val forcedToMalfunction = testUtilsProvider.isPlayServicesForcedToMalfunction()
            val config = MalfunctionStreakTracker.Config(
                "PlayServiceLocator",
                LocatorGoogleOk,
                LocatorGoogleMalfunction,
                LocatorGoogleConsistentMalfunction,
                LocatorGoogleRecovered)
            val malfunctionStreakTracker = MalfunctionStreakTracker(config, sharedPreferences)
            PlayServiceLocator(
                LocationServices.getFusedLocationProviderClient(context),
                clock,
                priority,
                trackingInterval,
                minTrackingInterval,
                sufficientAccuracyMeters,
                forcedToMalfunction,
                malfunctionStreakTracker,
                maxTimeToAcquireLocation,
                this)
        }
    }

    /**
     * Created on first call and cached until reset.
     */
    fun getOrCreateLocator(): BaseLocator {
        var locator = locator

        if (locator == null) {
            locator = create()
            this.locator = locator
        }
        return locator
    }

    /**
     * Keeps malfunctionStatuses, so the next create still sees earlier failures.
     */
    override fun reset() {
        locator = null
    }
}
