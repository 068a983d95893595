/*
 * Decides when to ask the courier for location access and runs the request flow across Android
 * versions. needsPermissionPrompt combines the current grants with a two-hour throttle kept in the
 * default shared preferences. requestPermissions records the check time and then either asks for
 * fine location alone or shows a background-location explanation dialog whose confirm button
 * starts the system request. Requests go through PermissionManager with one of two listener
 * classes. Each listener tracks whether it has already shown an explanation dialog, so a later
 * permanent denial does not open a second one. Above Android Q the foreground and background
 * grants are requested one after another, the second from a delayed retry once the first is
 * granted.
 */
package com.zenberel.delivery.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import com.talledor.base.permissions.PermissionListener
import com.talledor.base.permissions.PermissionManager
import com.talledor.base.permissions.PermissionsReport
import com.talledor.base.permissions.RationaleCallback
import com.zenberel.delivery.DApplication
import my.delivery.R
import org.joda.time.DateTime
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.ReadyState
import ru.mibetec.base.utils.showAppSettings
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PermissionEvents
import ru.mibetec.model.analytics.events.PermissionsLocationRequestPopupTap
import ru.mibetec.model.analytics.events.PermissionsRequestStarted
import ru.mibetec.model.analytics.properties.UserProperties
import app.ui.BaseActivity
import java.util.concurrent.TimeUnit

/**
 * Управляет запросом разрешений на доступ к местоположению (в фоновом режиме).
 *
 * Время последней проверки разрешений хранится в SharedPreferences по умолчанию.
 */
object LocationPermissions : ReadyState {
    /**
     * Key for the time of the last prompt, in epoch milliseconds. saveLastPermissionCheckTime
     * writes it and clearLastPermissionCheckTime removes it.
     */
    private const val LAST_LOCATION_PERMISSION_CHECK_TIME_PREF = "LAST_LOCATION_PERMISSION_CHECK_TIME_PREF"

    /**
     * Two hours, which is 7,200,000 ms. A new prompt is due only once more than this has passed
     * since the saved time.
     */
    private val checkIntervalMillis = TimeUnit.HOURS.toMillis(2)

    @Suppress("UnnecessaryVariable")
    private fun isPermissionCheckOverdue(): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())
        // A missing key reads as 0, so a courier who was never prompted, or whose time was
        // cleared, counts as overdue.
        val lastTime = sp.getLong(LAST_LOCATION_PERMISSION_CHECK_TIME_PREF, 0)
        // The comparison is strict. If the time was saved at 10:00:00.000, the check is not due at
        // exactly 12:00:00.000 and becomes due one millisecond later.
        val result = DateTime.now().millis > lastTime + checkIntervalMillis
        return result
    }

    /**
     * The system service is fetched again from the application context on every call.
     */
    private fun getLocationManager() = AppContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Starts the system request that fits the OS level. It passes a new PermissionRequestCallback,
     * so that callback's dialog flag starts cleared on every call, retries included.
     */
    private fun requestLocationPermissions(
        activity: Activity,
        onDismissed: () -> Unit,
    ) {
        Analytics.logEvent(
            PermissionsRequestStarted(Manifest.permission.ACCESS_FINE_LOCATION),
        )
        val listener = PermissionRequestCallback(activity, onDismissed)

        when {
            // Below Q there is no separate background permission, and isBackgroundLocationGranted
            // treats the foreground grant as enough.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                PermissionManager.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, listener)
            }
            // On Q, fine and background location are asked for in a single request.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                PermissionManager.requestPermissions(
                    activity,
                    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    listener,
                )
            }
            // Above Q, background access is asked for only after foreground access exists. The
            // first call asks for fine location, and a later call, the retry in onGranted, asks
            // for background. If coarse and background are both already held, no request is made.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
                // This tests the coarse grant, although fine location is what gets requested.
                if (!isVisible()) {
                    PermissionManager.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, listener)
                } else if (!isBackgroundLocationGranted()) {
                    PermissionManager.requestPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION, listener)
                }
            }
        }
    }

    /**
     * Used when coarse and background are held but fine is not. FineLocationPermissionCallback
     * shows its own explanation dialog.
     */
    private fun requestForegroundLocation(
        activity: Activity,
        onDismissed: () -> Unit,
    ) {
        Analytics.logEvent(
            PermissionsRequestStarted(Manifest.permission.ACCESS_FINE_LOCATION),
        )
        PermissionManager.requestPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION,
            FineLocationPermissionCallback(onDismissed, activity),
        )
    }

    private fun saveLastPermissionCheckTime(context: Context) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so an
        // immediate needsPermissionPrompt already sees the new time.
        sp.edit().putLong(LAST_LOCATION_PERMISSION_CHECK_TIME_PREF, DateTime.now().millis).apply()
    }

    /**
     * Explains background access before any system dialog appears. Confirming calls
     * requestLocationPermissions. Cancel, back or a tap outside the dialog only invoke
     * onDismissed.
     */
    private fun showBackgroundLocationRationale(
        activity: Activity,
        onDismissed: () -> Unit,
    ) {
        val r = activity.resources
        val msg =
            AlertDialogBuilder()
                .setTitle(r.getString(R.string.permissions_background_location_rationale_title))
                .setMessage(r.getString(R.string.permissions_background_location_rationale_message))
                .setCancelable(true)
                .setOnCancelListener { onRationaleDismissed(onDismissed, it) }
                .setPositiveButton(R.string.give_permission) { dialog, which -> onBackgroundRationaleConfirmed(activity, onDismissed, dialog, which) }
                .setNegativeButton(R.string.cancel) { dialog, which -> onBackgroundRationaleCancelled(onDismissed, dialog, which) }
                .build()
        DAlertDialog(activity, msg).show()
    }

    private fun onRationaleDismissed(
        onDismissed: () -> Unit,
        dialog: DialogInterface?,
    ) {
        onDismissed.invoke()
    }

    private fun onBackgroundRationaleConfirmed(
        activity: Activity,
        onDismissed: () -> Unit,
        dialog: DialogInterface?,
        witch: Int,
    ) {
        requestLocationPermissions(activity, onDismissed)
    }

    private fun onBackgroundRationaleCancelled(
        onDismissed: () -> Unit,
        dialog: DialogInterface?,
        which: Int,
    ) {
        onDismissed.invoke()
    }

    /**
     * Ready means fine location is granted. Below M, permissions are granted at install time, so
     * the answer is true.
     */
    override fun isReady(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val context: Context = AppContextHolder.getContext()
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks the coarse location grant, and is true below M.
     */
    override fun isVisible(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        return ContextCompat.checkSelfPermission(AppContextHolder.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Fine location is not consulted here. For example, on R with coarse and background granted
     * the status is GRANTED, and with coarse only it is GRANTED_WHILE_USE. Below Q any coarse
     * grant reports GRANTED.
     */
    fun getPermissionStatus() =
        when {
            isBackgroundLocationGranted() && isVisible() -> PermissionEvents.Status.GRANTED
            isVisible() -> PermissionEvents.Status.GRANTED_WHILE_USE
            else -> PermissionEvents.Status.NOT_GRANTED
        }

    /**
     * Below Q, background access follows the coarse grant. From Q on, the background permission
     * counts only together with coarse.
     */
    fun isBackgroundLocationGranted(): Boolean =
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> true
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> isVisible()
            else ->
                isVisible() &&
                    ContextCompat.checkSelfPermission(
                        AppContextHolder.getContext(),
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Проверяет, включён ли GPS или сетевой провайдер местоположения
     */
    fun isLocationProviderEnabled(): Boolean {
        // Either provider being enabled is enough.
        return getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Сохраняет текущее время проверки в префы, а дальше — см. [showPermissionDialog]
     */
    fun requestPermissions(
        activity: Activity,
        onDismissed: () -> Unit,
    ) {
        // The time is saved first, so the two-hour throttle runs from this attempt whatever the
        // user then does in the dialogs.
        saveLastPermissionCheckTime(activity)
        showPermissionDialog(activity, onDismissed)
    }

    /**
     * Если выданы приблизительное и фоновое местоположение, но не точное, запрашиваем точное,
     * иначе показываем информационный диалог о фоновом местоположении
     */
    fun showPermissionDialog(
        currentActivity: Activity,
        onDismissed: () -> Unit,
    ) {
        // Every other combination takes the else branch, including the case where all three grants
        // are already held.
        if (isVisible() && isBackgroundLocationGranted() && !isReady()) {
            requestForegroundLocation(currentActivity, onDismissed)
        } else {
            showBackgroundLocationRationale(currentActivity, onDismissed)
        }
    }

    /**
     * Удаляет сохранённое время последней проверки
     */
    fun clearLastPermissionCheckTime(context: Context) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // After removal, the next needsPermissionPrompt reads 0 and reports a prompt as due unless
        // all grants are held.
        sp.edit().remove(LAST_LOCATION_PERMISSION_CHECK_TIME_PREF).apply()
    }

    /**
     * Запрос нужен, только если выданы не все разрешения на местоположение
     * и с последней проверки прошло больше 2-х часов.
     */
    fun needsPermissionPrompt(): Boolean {
        return when {
            isVisible() && isReady() && isBackgroundLocationGranted() -> false
            else -> isPermissionCheckOverdue()
        }
    }

    /**
     * Listener for requests started by requestLocationPermissions. It turns rationale requests and
     * permanent denials into app dialogs and ends the flow with onDismissed or a background retry.
     */
    private class PermissionRequestCallback(
        private val activity: Activity,
        private val onDismissed: () -> Unit,
    ) : PermissionListener {
        /**
         * Set by showRationaleDialog. It stops onDenied from opening a settings dialog once an
         * explanation dialog has already been shown for this request.
         */
        private var promptShown = false

        private fun retryLocationPermission() {
            // The retry uses whichever activity is in front after the delay, not the activity this
            // callback holds. If no activity is in front, nothing is requested.
            val currentActivity = BaseActivity.getForegroundActivity() ?: return
            requestLocationPermissions(
                currentActivity,
                onDismissed,
            )
        }

        private fun handlePermanentlyDenied(permission: String) {
            if (!promptShown) {
                // Above Q, a permanently denied background permission gets the dialog that names
                // the settings option. Any other permission gets the general location dialog. Both
                // dialogs are passed a null token, so their positive button opens app settings.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q &&
                    permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) {
                    showBackgroundLocationDialog(null)
                } else {
                    showLocationDialog(null)
                }
            }
        }

        /**
         * The status is read after the system result, so both events record the grants as they
         * stand at that moment.
         */
        private fun logPermissionAnalytics() {
            Analytics.logEvent(
                PermissionsLocationRequestPopupTap(getPermissionStatus()),
            )
            Analytics.setUserProperty(UserProperties.GpsStatus(getPermissionStatus()))
        }

        private fun showBackgroundLocationDialog(token: RationaleCallback?) {
            val backgroundOptionLabel =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // Uses the system's own label for the background option, which exists from API
                    // 30. The text therefore matches what the settings screen shows, and older
                    // versions fall back to a bundled string.
                    activity.packageManager.backgroundPermissionOptionLabel
                } else {
                    activity.getString(R.string.permissions_background_location_rationale_correct_option)
                }
            showRationaleDialog(
                activity.getString(R.string.permissions_background_location_rationale_title),
                activity.getString(R.string.permissions_background_location_rationale_settings_addendum, backgroundOptionLabel),
                token, onDismissed,
            )
        }

        private fun showLocationDialog(token: RationaleCallback?) {
            showRationaleDialog(
                activity.getString(R.string.permissions_locations_rationale_title),
                activity.getString(R.string.permissions_locations_rationale),
                token, onDismissed,
            )
        }

        /**
         * A non-null token means the dialog came from onShowRationale, and its buttons continue or
         * cancel the pending system request. A null token means the dialog follows a permanent
         * denial, and its positive button opens app settings.
         */
        private fun showRationaleDialog(
            title: String,
            message: String,
            token: RationaleCallback?,
            onDismissed: () -> Unit,
        ) {
            // The flag is set before the dialog is shown, so the denial check in onDenied already
            // sees it.
            promptShown = true
            val msg =
                AlertDialogBuilder()
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.give_permission) { dialog, which -> onRationalePositive(token, onDismissed, dialog, which) }
                    .setNegativeButton(R.string.cancel) { dialog, which -> onRationaleNegative(token, onDismissed, dialog, which) }
                    .setOnCancelListener { onRationaleCancelled(token, onDismissed, it) }
                    .build()
            DAlertDialog(activity, msg).show()
        }

        private fun onRationalePositive(
            token: RationaleCallback?,
            onDismissed: () -> Unit,
            dialog: DialogInterface?,
            witch: Int,
        ) {
            // proceed lets the pending request continue, so onDismissed is not called here.
            if (token != null) {
                token.proceed()
            } else {
                showAppSettings(activity)
                onDismissed()
            }
        }

        private fun onRationaleNegative(
            token: RationaleCallback?,
            onDismissed: () -> Unit,
            dialog: DialogInterface?,
            witch: Int,
        ) {
            token?.cancel()
            onDismissed()
        }

        private fun onRationaleCancelled(
            token: RationaleCallback?,
            onDismissed: () -> Unit,
            dialog: DialogInterface?,
        ) {
            token?.cancel()
            onDismissed()
        }

        override fun onShowRationale(token: RationaleCallback) {
            // Only the case above Q where fine is held but background is refused gets an
            // explanation dialog. Every other rationale request goes straight to the system
            // prompt.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q &&
                PermissionManager.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionManager.isDenied(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            ) {
                showBackgroundLocationDialog(token)
            } else {
                token.proceed()
            }
        }

        override fun onDenied(report: PermissionsReport) {
            logPermissionAnalytics()
            // Only the first permanently denied entry gets a dialog. When a dialog is shown,
            // onDismissed runs from its handlers; otherwise it runs right away.
            report.statuses.entries.find { it.value == PermissionsReport.Status.PERMANENTLY_DENIED }
                ?.takeIf { !promptShown }
                ?.let { handlePermanentlyDenied(it.key) }
                ?: onDismissed.invoke()
        }

        override fun onGranted() {
            logPermissionAnalytics()
            DApplication.getInstance().refreshCourier()
            // Above Q, a foreground grant does not cover background access.
            // retryLocationPermission runs on the main thread 500 ms after this callback returns.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !isBackgroundLocationGranted()) {
                // Фоновое местоположение запрашивается отдельным запросом
                Handler(Looper.getMainLooper()).postDelayed({ retryLocationPermission() }, 500L)
            } else {
                onDismissed.invoke()
            }
        }
    }

    /**
     * Requests fine location only. The fine location rationale is always shown before the system
     * asks.
     */
    class FineLocationPermissionCallback(
        private val onDismissed: () -> Unit,
        private val activity: Activity,
    ) : PermissionListener {
        /**
         * Set whenever the explanation dialog appears. A permanent denial afterwards then ends
         * with onDismissed instead of a second, settings-only dialog.
         */
        private var rationaleShown = false

        /**
         * A token from onShowRationale lets the buttons continue or cancel the request. A null
         * token, passed after a permanent denial, turns the positive button into a jump to app
         * settings.
         */
        private fun showFineLocationRationale(token: RationaleCallback?) {
            rationaleShown = true
            val msg =
                AlertDialogBuilder(activity)
                    .setTitle(R.string.permissions_fine_location_rationale_title)
                    .setMessage(R.string.permissions_fine_location_rationale_message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.give_permission) { dialog, which -> onRationaleGrant(token, dialog, which) }
                    .setNegativeButton(R.string.cancel) { dialog, which -> onRationaleCancel(token, dialog, which) }
                    .setOnCancelListener { onRationaleDismiss(token, it) }
                    .build()
            DAlertDialog(activity, msg).show()
        }

        private fun onRationaleGrant(
            token: RationaleCallback?,
            dialog: DialogInterface?,
            which: Int,
        ) {
            if (token != null) {
                token.proceed()
            } else {
                showAppSettings(activity)
                onDismissed()
            }
        }

        private fun onRationaleCancel(
            token: RationaleCallback?,
            dialog: DialogInterface,
            which: Int,
        ) {
            token?.cancel()
            onDismissed()
        }

        private fun onRationaleDismiss(
            token: RationaleCallback?,
            it: DialogInterface,
        ) {
            token?.cancel()
            onDismissed()
        }

        override fun onShowRationale(token: RationaleCallback) {
            showFineLocationRationale(token)
        }

        override fun onDenied(report: PermissionsReport) {
            // A "don't ask again" denial with no rationale seen yet opens the settings dialog. A
            // denial after the rationale was seen just invokes onDismissed.
            if (report.hasPermanentlyDenied && !rationaleShown) {
                showFineLocationRationale(null)
            } else {
                onDismissed.invoke()
            }
        }

        override fun onGranted() = onDismissed.invoke()
    }
}
