/*
 * Keeps the server's record of this device current by submitting screen size, OS version, battery
 * capacity and push token, then sending the location permission level under the application id the
 * server returns. The first background-status emission schedules this sync, delayed so that it
 * respects the server's minimum interval since the last success. After that, a change of logged-in
 * courier or a new push token schedules an immediate re-sync. Each new schedule disposes any
 * pending one, so only one sync chain is alive at a time. The last success time and the last
 * submitted token are stored in SharedPreferences so they survive restarts.
 */
package com.zenberel.delivery.model.device.info

import android.content.Context
import android.content.SharedPreferences
import android.nfc.NfcManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.background.BackgroundStatusSource
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.utils.PackageChecker
import deviceinfo.DeviceInfoApi
import deviceinfo.SubmitDeviceInfoRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import org.joda.time.DateTime
import org.joda.time.Duration
import permissions.ApplicationPermissions
import permissions.SetApplicationPermissionsApi
import ru.mibetec.base.logging.logDefault
import ru.mibetec.base.logging.logError
import ru.mibetec.base.logging.logVerbose
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.Identifiable
import ru.mibetec.base.utils.ValueBox
import ru.mibetec.base.utils.dateTimeStringPreference
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.stringPreference
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.token.PushTokenStore
import ru.mibetec.model.token.local.PushToken
import time.Clock

class DeviceInfoProvider(
    private val context: Context,
    private val backgroundStatusProvider: BackgroundStatusSource,
    private val pushTokenProvider: PushTokenStore,
    private val deviceInfoApi: DeviceInfoApi,
    private val setApplicationPermissionsApi: SetApplicationPermissionsApi,
    private val deviceIdProvider: DeviceIdProviderContract,
    private val appConfigProvider: AppConfigSource,
    private val clock: Clock,
    private val provider: CourierProvider,
    prefs: SharedPreferences
) : DeviceInfoProviderContract {
    /**
     * Written only after a full sync succeeds; the first sync's delay is measured from this value.
     */
    private var lastSubmitDeviceInfoTimestamp: DateTime? by prefs.dateTimeStringPreference(KEY_LAST_DEVICE_ID_SUBMIT_TIME)
    /**
     * Compared with incoming tokens to decide whether a re-sync is needed; a sync run with no
     * token keeps the previous value.
     */
    private var lastSubmitDevicePushToken: String? by prefs.stringPreference(KEY_LAST_DEVICE_PUSH_TOKEN_SUBMIT)

    /**
     * The callback runs on every assignment but re-syncs only for a non-null courier whose id
     * differs from the old one, or when the old value was null: null to A triggers, A to A with
     * the same id does not, and A to null does not.
     */
    private var courier: CourierWithRelations? by Delegates.observable(provider.courier3) { _, oldValue, newValue ->
        if (syncScheduled && newValue != null && !(oldValue != null && oldValue.id == newValue.id)) {
            logDefault("DeviceInfoProvider") { "authorization changed, triggering re-sync" }
            scheduleSynchronization(Duration.ZERO)
        }
    }

    private var syncDisposable: Disposable? = null
    /**
     * Set on the first schedule and never cleared here, so the courier and push-token triggers
     * stay inactive until the initial sync has been scheduled.
     */
    private var syncScheduled = false
    private var courierDisposable: Disposable? = null
    private var backgroundStatusDisposable: Disposable? = null
    private var pushTokenDisposable: Disposable? = null

    /**
     * Evaluated on each read, so it reports the permission at send time; the checks run in order
     * and the first match wins.
     */
    private val permissionState: String
        get() {
            val permissions = LocationPermissions
            if (permissions.isBackgroundLocationGranted()) return "allow_always"
            if (permissions.isVisible()) return "allow_when_app_in_use"
            return "denied"
        }

    init {
        // Updates arrive on the UI thread and pass through the observable delegate above.
        courierDisposable = provider.observeCourier().observeOnUi().subscribe { courier = it.value }
        backgroundStatusDisposable = backgroundStatusProvider.statusObservable.observeOnUi().subscribe {
            // Only the first emission gets past this check, because syncScheduled is never reset.
            if (!syncScheduled) {
                logDefault("DeviceInfoProvider") { "app became visible, triggering initial sync" }
                val now = clock.now()
                val timestamp = lastSubmitDeviceInfoTimestamp
                val interval = appConfigProvider.getServerConfig().minTimeBetweenUpdateDeviceInfoSeconds
                // Example: with the last success at 10:00, an interval of 3600 and now 10:20, the
                // delay is 40 minutes; at 11:30 the duration is negative, so it is clamped to
                // zero.
                var delay = if (timestamp != null) {
                    val time: DateTime? = timestamp.plusSeconds(interval.toInt())
                    if (time != null) {
                        val duration = Duration(now, time)
                        if (duration.isLongerThan(Duration.ZERO)) duration else Duration.ZERO
                    } else {
                        Duration.ZERO
                    }
                } else {
                    Duration.ZERO
                }
                logVerbose("DeviceInfoProvider") { "now: $now; timestamp: $timestamp, delay: $delay, interval: $interval" }
                scheduleSynchronization(delay)
            }
        }

        // No observeOnUi here, so the handler runs on whichever thread the store emits from.
        pushTokenDisposable = pushTokenProvider.pushTokenObservable.subscribe { onPushTokenChanged(it) }
    }

    private fun onPushTokenChanged(token: PushToken) {
        // A re-emission of the token that was already submitted causes no re-sync.
        if (syncScheduled && lastSubmitDevicePushToken != token.token) {
            logDefault("DeviceInfoProvider") { "push token changed, triggering re-sync" }
            scheduleSynchronization(Duration.ZERO)
        }
    }

    /**
     * Reads the battery capacity through the hidden PowerProfile class by reflection; returns 0 when that fails.
     */
    private fun getBatteryCapacity(context: Context): Int {
        // The reflected value is a double and is rounded; any failure along the way is logged and
        // 0 is submitted instead.
        try {
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val constructor = powerProfileClass.getConstructor(Context::class.java)
            val powerProfile = constructor.newInstance(context)

            val methodGetAveragePower = powerProfileClass.getMethod("getAveragePower", String::class.java)
            return (methodGetAveragePower.invoke(powerProfile, "battery.capacity") as Double).roundToInt()
        } catch (e: Exception) {
            logError(e, "DeviceInfoProvider") { "Cannot figure out battery capacity" }
        }

        return 0
    }

    /**
     * Rx cannot carry null, hence the ValueBox; an empty stream, the 30-second timeout or any
     * error all yield a null token, so the sync goes on without one rather than failing.
     */
    private fun queryPushToken(): Single<ValueBox<PushToken?>> {
        return pushTokenProvider.pushTokenObservable
            .map { ValueBox<PushToken?>(it) }
            .first(ValueBox(null))
            .timeout(30, TimeUnit.SECONDS)
            .onErrorReturn { ValueBox(null) }
    }

    private fun scheduleSynchronization(duration: Duration) {
        syncScheduled = true
        // Replacing the pending chain means the newest delay wins; getStandardSeconds truncates,
        // so 1.9 seconds waits 1.
        syncDisposable?.dispose()
        syncDisposable = Completable.timer(duration.getStandardSeconds(), TimeUnit.SECONDS, Schedulers.io()).andThen(synchronize())
            .subscribe(
                {
                    // Reached only when both the device-info submit and the permissions call
                    // complete, retries included.
                    lastSubmitDeviceInfoTimestamp = clock.now()
                    logDefault("DeviceInfoProvider") { "sync: success" }
                },
                { logError(it, "DeviceInfoProvider") { "sync: failure" } }
            )
    }

    private fun sendDeviceInfo(pushToken: PushToken?): Single<String> {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)

        val request = SubmitDeviceInfoRequest(
            deviceId = deviceIdProvider.deviceId,
            pushToken = pushToken?.token,
            platformType = "android",
            pushTokenType = pushToken?.type?.label,
            platformVersion = Build.VERSION.RELEASE,
            screenWidth = metrics.widthPixels,
            screenHeight = metrics.heightPixels,
            batteryCapacity = getBatteryCapacity(context),
        )

        return deviceInfoApi.submitDeviceInfo(request)
            .doOnSuccess {
                // Recorded as soon as a response arrives, before the success checks below.
                lastSubmitDevicePushToken = pushToken?.token ?: lastSubmitDevicePushToken
                // Throwing inside doOnSuccess turns the Single into an error, which reaches
                // retryWhen in synchronize.
                if (!it.isSuccessful) throw RuntimeException("response was not successful")
                it.application ?: throw RuntimeException("response field 'application' was null")
            }
            .map { it.application!!.id }
            .doOnError { logError(it, "DeviceInfoProvider") { "DeviceInfoApi#submitDeviceInfo failure" } }
    }

    private fun sendPermissionsInfo(deviceApplicationId: String): Completable {
        return setApplicationPermissionsApi
            .setApplicationPermissions(
                ApplicationPermissions(
                    device_application_id = deviceApplicationId,
                    location_permission = permissionState
                )
            )
    }

    private fun synchronize(): Completable {
        // andThen receives this Completable when the chain is built, so the logout check runs at
        // scheduling time, before the timer delay elapses.
        if (provider.isLoggedOut()) {
            return Completable.error(IllegalStateException("manager.isLoggedOut == true"))
        }

        // The retry resubscribes the whole chain, so the push token, screen metrics and battery
        // capacity are read again on every attempt.
        return queryPushToken()
            .observeOn(Schedulers.io())
            .flatMap { sendDeviceInfo(it.value) }
            .flatMapCompletable { sendPermissionsInfo(it) }
            .retryWhen(ExponentialBackoff(4, 5, TimeUnit.SECONDS))
            .doOnError { logError(it, "DeviceInfoProvider") { "synchronization of device info failed after 3 retries" } }
            .doOnComplete { logDefault("DeviceInfoProvider") { "synchronization of device info complete" } }
            .doFinally { syncDisposable = null }
    }

    /**
     * Stops the subscriptions and any pending or running sync; syncScheduled is left as it is.
     */
    override fun onDestroy() {
        courierDisposable?.dispose()
        backgroundStatusDisposable?.dispose()
        pushTokenDisposable?.dispose()
        syncDisposable?.dispose()
    }

    /**
     * Reports only that an adapter exists, not whether NFC is switched on.
     */
    override fun hasNfc(): Boolean {
        val manager: NfcManager? = ContextCompat.getSystemService(context, NfcManager::class.java)
        return manager?.defaultAdapter != null
    }

    /**
     * Treats the id as a package name and checks whether that package is installed.
     */
    override fun isFeatureAllowed(installable: Identifiable): Boolean =
        PackageChecker.isPackageInstalled(context, installable.id)

    companion object {
        // Renaming these keys would orphan the stored time and token, making the next start sync
        // with no delay.
        private const val KEY_LAST_DEVICE_ID_SUBMIT_TIME = "lastSubmitDeviceInfoTimestamp"
        private const val KEY_LAST_DEVICE_PUSH_TOKEN_SUBMIT = "lastSubmitDevicePushToken"
    }
}
