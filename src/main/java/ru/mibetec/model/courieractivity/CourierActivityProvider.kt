/*
 * Keeps courier location reports in a local store and pushes them to the server together with
 * activity timestamps. Callers hand locations to queue, which stores each one and, at most once
 * per minimum interval, deletes stored entries older than the configured maximum age and sends the
 * rest, removing sent rows afterwards. The same purge-and-send chain also starts on construction
 * when the user is authorized. Foreground, launch and available-orders times live in private
 * shared preferences, so they persist across restarts and go into every request body.
 */
package ru.mibetec.model.courieractivity

import android.annotation.SuppressLint
import android.content.Context
import time.Clock
import com.google.gson.JsonArray
import ru.mibetec.base.formatter.date.DateFormatter.Companion.formatDateTime
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.AuthorizationStateProvider
import ru.mibetec.base.utils.Checkable
import ru.mibetec.base.utils.dateTimeMillisPreference
import ru.mibetec.base.utils.subscribeOnBackground
import ru.mibetec.model.courieractivity.local.CourierActivityConfig
import ru.mibetec.model.courieractivity.local.CourierActivityConfigNetworkResource
import ru.mibetec.model.courieractivity.local.UserLocation
import ru.mibetec.model.courieractivity.local.UserLocationDao
import courierapi.CourierActivityApi
import ru.mibetec.model.courieractivity.remote.SetCourierActivityBody
import schedulers.Schedulers as MainSchedulers

@SuppressLint("CheckResult")
class CourierActivityProvider(
    private val api: CourierActivityApi,
    private val authorizationStateProvider: AuthorizationStateProvider,
    private val clock: Clock,
    private val configNetworkResource: CourierActivityConfigNetworkResource,
    private val dao: UserLocationDao,
    private val foregroundStateProvider: Checkable,
    context: Context
) {

    /**
     * Emits only configs that carry data and are not mid-update, so subscribers never see a value
     * that is about to be replaced.
     */
    val configObservable: Observable<CourierActivityConfig> get() = configNetworkResource.observable
        .filter { it.data != null && !it.state.isUpdating }
        .map { it.data!! }
    /**
     * Blocks the calling thread until the resource has emitted a config with data; unlike
     * configObservable it also accepts a value that is still updating. isOutdated reads this once
     * per location.
     */
    val currentConfig get() = configNetworkResource.observable
        .filter { it.data != null }
        .blockingFirst().data!!

    init {
        Log.logDebugWithTag("Location Debug", "init start")
        // при инициализации сразу чистим устаревшие локации и отправляем оставшиеся, не дожидаясь первой новой
        if (authorizationStateProvider.isAuthorized()) {
            getRelevantLocations()
                .doOnSuccess { Log.logDebugWithTag("Location Debug", "after remove locations: ${it.size} locations") }
                .flatMapCompletable { send(it, true) }
                .subscribe({ Log.logDebugWithTag("Location Debug", "location sent") }) {
                    Log.logDebugWithTag("Location Debug", "error during init: ${it.message}")
                }
        }
    }

    private val prefs = context.getSharedPreferences(
        PREFERENCES,
        Context.MODE_PRIVATE
    )

    private var lastAppForegroundTimestamp by prefs.dateTimeMillisPreference("LAST_APP_FOREGROUND_TIME_PREF")
    private var lastAvailableOrdersUpdateTimestamp by prefs.dateTimeMillisPreference("LAST_AVAILABLE_ORDERS_UPDATE_TIME_PREF")
    private var lastAppLaunchTimestamp by prefs.dateTimeMillisPreference("LAST_APP_LAUNCH_TIME")

    /**
     * Starts at the epoch so the first queue call after construction always takes the send branch.
     */
    private var lastSendTimestamp = DateTime(0L)
    private var minSaveInterval = Duration.standardSeconds(60)

    /**
     * While the app is in the foreground the courier counts as active right now; otherwise the
     * last recorded foreground time is used.
     */
    val lastActiveTimestamp get() = if (foregroundStateProvider.isChecked) clock.now() else lastAppForegroundTimestamp

    /**
     * Strict comparison against the config's maximum age: with a ten-minute limit, a location
     * stamped eleven minutes ago is outdated, one stamped exactly ten minutes ago is not.
     */
    private fun isOutdated(location: UserLocation, now: DateTime = clock.now()) =
        (now.millis - location.time) > currentConfig.maxAllowedLocationAge.millis

    /**
     * Collects the locations that are outdated, not the ones to keep; the result serves as the
     * deletion list.
     */
    private fun filterOutdatedLocations(locations: List<UserLocation>): List<UserLocation> {
        val outdated = mutableListOf<UserLocation>()
        locations.forEach { if (isOutdated(it)) outdated.add(it) }
        return outdated
    }

    /**
     * Reads every stored location, deletes the outdated ones, then reads the table again so the
     * Single yields only what survived the purge.
     */
    private fun getRelevantLocations(): Single<List<UserLocation>> {
        return dao.all.subscribeOnBackground()
            .flatMapCompletable {
                Log.logDebugWithTag("Location Debug", "init, have: ${it.size} locations")
                val outdated = filterOutdatedLocations(it)
                Log.logDebugWithTag("Location Debug", "outdated from them is: ${outdated.size} locations")
                Completable.fromAction { dao.delete(outdated) }
            }.andThen(dao.all)
    }

    fun markAppForegrounded() { lastAppForegroundTimestamp = clock.now() }

    fun markAppLaunched() { lastAppLaunchTimestamp = clock.now() }

    fun queue(location: UserLocation) {
        Log.logDebugWithTag("Location Debug", "Queuing location to server: $location")
        if (authorizationStateProvider.isUnauthorized()) return

        val completable = Completable.fromAction { dao.insert(location) }.subscribeOnBackground()
        val now = clock.now()
        val diff = Duration(
            lastSendTimestamp,
            now
        )
        // Within the interval the location is only stored: with the default 60 seconds, a call 30
        // seconds after the last send just inserts, and the row waits for a later send.
        if (diff < minSaveInterval) {
            Log.logDebugWithTag("Location Debug", "Skipping locations save, too early: $diff < $minSaveInterval")
            completable.subscribe(
                { Log.logDebugWithTag("Location Debug", "locations save success") },
                { Log.logDebugWithTag("Location Debug", "on error during insert of location: ${it.message}") }
            )
        } else {
            // Set before the chain runs, so calls arriving while a send is in flight are throttled
            // even if that send later fails.
            lastSendTimestamp = now
            completable
                .andThen(getRelevantLocations())
                .doOnSuccess { Log.logDebugWithTag("Location Debug", "sending filtered locations: ${it.size}") }
                .flatMapCompletable { send(it, true) }
                .subscribe(
                    { Log.logDebugWithTag("Location Debug", "locations sent") },
                    { Log.logErrorWithTag("Location Debug", "error in send chain: ${it.message}", it) }
                )
        }
    }

    fun send(locations: List<UserLocation>, clearCacheOnCompletion: Boolean): Completable {
        // Deletes exactly the rows that were sent and runs only after api.update completes, so a
        // failed request leaves the locations stored for the next attempt.
        val clear = Completable.fromAction { dao.delete(locations) }.subscribeOn(MainSchedulers.background)
        return Single.fromCallable { buildRequestBody(locations) }.subscribeOnBackground()
            .flatMapCompletable { api.update(it) }
            .andThen(if (clearCacheOnCompletion) clear else Completable.complete())
    }

    fun sendLocation(location: UserLocation, clearCacheOnCompletion: Boolean): Completable {
        return send(listOf(location), clearCacheOnCompletion)
    }

    private fun buildRequestBody(locations: List<UserLocation>): SetCourierActivityBody {
        val data = JsonArray()
        locations.forEach { data.add(it.toJson()) }

        // Each request carries the persisted available-orders time and the current active time
        // alongside the location array.
        return SetCourierActivityBody(
            formatDateTime(lastAvailableOrdersUpdateTimestamp),
            formatDateTime(lastActiveTimestamp),
            data
        )
    }

    fun setMinSaveInterval(interval: Duration) {
        minSaveInterval = interval
    }

    fun updateAvailableOrdersTimestamp(timestamp: DateTime) {
        lastAvailableOrdersUpdateTimestamp = timestamp
    }

    fun refreshConfig() {
        configNetworkResource.update()
    }

    /**
     * Drops the value emitted by updateIfNeeded, so callers only learn whether the refresh
     * finished or failed.
     */
    fun refreshConfigIfNeeded(): Completable = configNetworkResource.updateIfNeeded().ignoreElement()

    companion object {
        private const val PREFERENCES = "COURIER_ACTIVITY_PREFERENCES"
    }
}
