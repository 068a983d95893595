/*
 * Runs a foreground Android service that keeps courier location tracking alive and reacts to
 * app-wide events while it runs. onCreate injects dependencies, registers a payment-registration
 * broadcast receiver, subscribes to language, paid-waiting and courier-activity streams, and
 * starts a repeating location-availability check on the main looper. A start command begins
 * tracking and enters the foreground. A message sent through the bound Messenger stops tracking
 * and the service. Location fixes flow from the tracking provider into the listener below, which
 * forwards each one to the provider for reporting.
 */
package com.zenberel.delivery.location

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.zenberel.delivery.location.geofence.GeofenceTracker
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.display.NotificationDisplayer
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.Objects
import javax.inject.Inject
import my.delivery.R
import org.joda.time.DateTime
import org.joda.time.Duration
import settings.AppSettings
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.utils.batteryPercent
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Tap2GoRegistrationCompletedEvent
import ru.mibetec.model.analytics.events.Tap2GoRegistrationFailedEvent
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.courieractivity.local.CourierActivityConfig
import ru.mibetec.model.location.LocationTrackingListener
import ru.mibetec.model.location.LocationTrackingProvider

class LocationTrackingService : Service() {
    @Inject
    lateinit var locationTrackingProvider: LocationTrackingProvider

    @Inject
    lateinit var locationTrackingManager: LocationTrackingManager

    @Inject
    lateinit var countryProvider: CountryProvider

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var paidWaitingProvider: PaidWaitingProvider

    @Inject
    lateinit var geofenceProvider: GeofenceTracker

    @Inject
    lateinit var codPaymentProvider: CodPaymentProvider

    @Inject
    lateinit var courierActivityConfigProvider: CourierActivityProvider

    private val disposables = CompositeDisposable()

    private var locationManager: LocationManager? = null

    /**
     * Messages arrive on the main looper, so stopTracking runs on the same thread as the Rx
     * subscriptions and the periodic check; any other `what` value falls through to the default
     * handling.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Stop request sent by bound clients through the messenger
            if (msg.what == 1063) {
                stopTracking()
            } else {
                super.handleMessage(msg)
            }
        }
    }

    /**
     * Bound clients reach the service only through this Messenger, which onBind exposes.
     */
    private val messenger = Messenger(handler)

    /**
     * Handles only the registration action it is filtered for. The last order id is read before
     * branching so that both the completed and the failed analytics events carry it.
     */
    private val registrationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.tap2go.softpos.registration.NOTIFICATION" == intent.action) {
                val message = intent.getStringExtra("Notification")
                val lastOrderId = codPaymentProvider.getLastOrderId()
                // Any message other than "FINISHED", including a missing one, is logged as a
                // failed registration.
                if ("FINISHED" == message) {
                    // If the details bundle is missing, nothing is logged or forwarded. If the
                    // bundle is present but has no access code, the receiver throws.
                    val broadcastData = intent.getBundleExtra("RegistrationDetails")
                        ?: return
                    val accessCode = broadcastData.getString("AccessCode")
                        ?: throw IllegalStateException("value of 'AccessCode' should not be null")
                    Analytics.logEvent(Tap2GoRegistrationCompletedEvent(lastOrderId))
                    codPaymentProvider.onTapToGoAccessCodeReceived(accessCode)
                } else {
                    Analytics.logEvent(Tap2GoRegistrationFailedEvent(lastOrderId))
                }
            }
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The delay between availability checks: 30 000 ms when the short-interval setting is on,
     * otherwise 120 000 ms.
     */
    private val trackingInterval: Duration = if (AppSettings.isShortTrackingInterval()) {
        Duration.standardSeconds(30)
    } else {
        Duration.standardMinutes(2)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the chosen app language, because a system configuration change replaces the
        // locale the resources were using.
        applyLocale(countryProvider.effectiveLanguage.systemLocale)
    }

    override fun onCreate() {
        // Injection must come first because the subscriptions and the receiver below read the
        // lateinit fields; reading one before injection throws.
        AndroidInjection.inject(this)
        super.onCreate()
        Log.logInfoWithTag("Location Debug", "onCreate")
        val intentFilter = IntentFilter("com.tap2go.softpos.registration.NOTIFICATION")
        // Registered as exported so that the registration broadcast can reach this receiver from
        // outside the app.
        ContextCompat.registerReceiver(this, registrationReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        disposables.add(
            countryProvider.currentLanguageObservable.observeOnUi().subscribe { language ->
                applyLocale(language.systemLocale)
            }
        )
        disposables.add(
            paidWaitingProvider.observeNotifications().observeOnUi().subscribe { pushNotification ->
                showOrderInterruptedNotification(pushNotification)
            }
        )
        disposables.add(
            courierActivityConfigProvider.configObservable.observeOnUi().subscribe { courierActivityConfig ->
                updateCourierActivity(courierActivityConfig)
            }
        )
        // Runs the first check as soon as the main looper is free. The runnable then keeps
        // rescheduling itself until onDestroy removes it.
        mainHandler.post(locationCheckRunnable)
    }

    private fun applyLocale(locale: Locale) {
        // A fresh Configuration carries only the locale. On API 24 and later setLocale is used;
        // below that the older locale field is set.
        val configuration = Configuration()
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale)
        } else {
            configuration.locale = locale
        }
        val resources = resources
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun onDestroy() {
        // Teardown undoes each registration made in onCreate, so that no subscription, pending
        // check or receiver outlives the service.
        disposables.dispose()
        mainHandler.removeCallbacks(locationCheckRunnable)
        unregisterReceiver(registrationReceiver)
        super.onDestroy()
        Log.logInfoWithTag("Location Debug", "onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.logInfoWithTag("Location Debug", "onStartCommand: ${intent?.action ?: "undefined"}")
        // A sticky restart can deliver a null intent. In that case the service stays alive but
        // does not call startTracking until a new start command arrives.
        if (intent == null) {
            return START_STICKY
        }
        // Only the start action is handled here. Stopping goes through the Messenger instead.
        when (intent.action) {
            "LOCATION_SERVICE_START_TRACKING" -> startTracking()
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        return messenger.binder
    }

    private fun createNotification(
        context: Context,
        contentTitle: String?,
        contentText: String?
    ): Notification {
        val requestCode = 0
        // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses one PendingIntent that
        // opens the main screen. FLAG_IMMUTABLE is required for PendingIntents on newer Android
        // versions.
        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            MainActivity.buildIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context)
        // The notification is ongoing and alerts only once, so repeated calls with the same id
        // update it silently rather than making noise again.
        return builder.setContentText(contentText).setContentTitle(contentTitle)
            .setSmallIcon(NotificationDisplayer.getSmallIconResource()).setAutoCancel(false)
            .setOngoing(true).setOnlyAlertOnce(true).setContentIntent(pendingIntent)
            .setChannelId(AppNotificationChannel.LOCATION_TRACKING.id).build()
    }

    /**
     * Called on every config emission. It restarts tracking with the config's request interval,
     * minimum interval and accuracy limit, then sets how often courier activity is sent.
     */
    private fun updateCourierActivity(config: CourierActivityConfig) {
        locationTrackingProvider.startTrackingWithIntervals(
            102,
            config.locationTrackingInterval,
            config.minLocationTrackingInterval,
            config.maxAllowedLocationAccuracyMeters
        )
        locationTrackingProvider.setTrackingInterval(config.sendCourierActivityInterval)
    }

    private fun showOrderInterruptedNotification(pushNotification: PushNotification) {
        val orderId = pushNotification.orderId
        // Throws if the push has no order id, so no notification is shown for it.
        Objects.requireNonNull(orderId)
        val title = getString(R.string.order_id_format, orderId)
        val body = getString(R.string.paid_description_format_interrupted)
        val intent =
            OrderDetailsActivity.createNotificationIntent(this, pushNotification.orderId).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

        val notificationChannel = AppNotificationChannel.ORDER_CHANGES
        // The title's hash serves as the notification id. Another interruption for the same order
        // produces the same title and replaces the earlier notification.
        NotificationDisplayer.getInstance()
            .showNotification(this, title, body, intent, notificationChannel, title.hashCode())
    }

    companion object

    /**
     * Each received fix is logged with the battery level and time, then reported through the
     * provider.
     */
    private val locationListener = object : LocationTrackingListener {
        override fun onLocationReceived(location: Location) {
            val battery = "${batteryPercent(this@LocationTrackingService)}; ${DateTime.now()}"
            Log.logDebugWithTag("BATTERY", battery)
            postLocationToServer(location)
        }

        override fun onTrackingStopped() {
            // When the provider reports that tracking stopped, the manager is asked to stop and
            // then start the service again, restarting tracking.
            locationTrackingManager.sendStopCommand()
            locationTrackingManager.startTrackingService()
        }
    }

    private val locationCheckRunnable = object : Runnable {
        override fun run() {
            // Both conditions are rechecked every interval. If either device location is off or
            // background permission is missing, the paid-waiting provider is told that location is
            // disabled.
            val isLocationEnabled = LocationManagerCompat.isLocationEnabled(locationManager!!)
            val isLocationPermissionEnabled = LocationPermissions.isBackgroundLocationGranted()
            if (!isLocationEnabled || !isLocationPermissionEnabled) {
                Log.logAssertWithTag(
                    "Location Debug",
                    "onLocationDisabled: isLocationEnabled=$isLocationEnabled, isLocationGranted=$isLocationPermissionEnabled"
                )
                paidWaitingProvider.onLocationDisabled()
            }
            // Removing pending copies first leaves exactly one scheduled run, even if the runnable
            // was posted more than once.
            mainHandler.removeCallbacks(this)
            mainHandler.postDelayed(this, trackingInterval.millis)
        }
    }

    private fun postLocationToServer(location: Location) {
        Log.logDebugWithTag("Location Debug", "postLocationToServer: $location")
        locationTrackingProvider.reportLocation(location)
    }

    private fun startTracking() {
        // Listeners are added only when the provider reports no location available, which avoids
        // registering them twice on repeated start commands.
        if (!locationTrackingProvider.isLocationAvailable) {
            Log.logDebugWithTag("Location Debug", "Using locator $locationTrackingProvider")
            locationTrackingProvider.addLocationListener(locationListener)
            locationTrackingProvider.addLocationListener(paidWaitingProvider)
            locationTrackingProvider.startTracking()
        }
        // startForeground runs on every start command. It reposts the same ongoing notification
        // under the same id, so the notification is updated rather than stacked.
        startForeground(
            163633,
            createNotification(this, getString(R.string.app_name), getString(R.string.notification_tracking_location))
        )
        geofenceProvider.start()
        courierActivityConfigProvider.refreshConfigIfNeeded()
    }

    private fun stopTracking() {
        // This mirrors startTracking: listeners are removed and tracking is stopped only while the
        // provider reports a location as available.
        if (locationTrackingProvider.isLocationAvailable) {
            Log.logDebugWithTag("Location Debug", "Stopping locator $locationTrackingProvider")
            locationTrackingProvider.removeLocationListener(locationListener)
            locationTrackingProvider.removeLocationListener(paidWaitingProvider)
            locationTrackingProvider.stopTracking()
        }
        // Removes the tracking notification. stopSelf then ends the service, which leads to
        // onDestroy and its cleanup.
        stopForeground(true)
        geofenceProvider.stop()
        stopSelf()
    }
}
