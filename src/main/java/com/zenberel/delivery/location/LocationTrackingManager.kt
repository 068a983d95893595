/*
 * Starts and stops the location tracking service together with two scheduled workers for the
 * current courier. updateTracking is the entry point. When there is a courier and the provider is
 * ready, it schedules TrackingWatchdogWorker and UpdateTrackingParametersWorker and starts and
 * binds the service. Otherwise it cancels both workers and sends a stop message over the bound
 * Messenger. Binding state lives in messenger and serviceBound, so a stop only reaches a service
 * that this instance has bound.
 */
package com.zenberel.delivery.location

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import androidx.core.content.ContextCompat
import com.zenberel.delivery.location.workers.TrackingWatchdogWorker
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.utils.AuthorizationStateProvider
import ru.mibetec.base.utils.ReadyState
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker
import time.Clock

class LocationTrackingManager(
    private val authorizationStateProvider: AuthorizationStateProvider,
    private val clock: Clock,
    private val context: Context,
    private val courierActivityProvider: CourierActivityProvider,
    private val locationPermissionProvider: ReadyState,
    private val manager: ActivityManager
) {
    private var messenger: Messenger? = null
    private var serviceBound = false

    /**
     * These fields are set by the binding callbacks and cleared by them or by sendStopCommand when it
     * releases the binding. sendStopCommand uses them to
     * tell whether the service can receive messages.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            messenger = Messenger(service)
            serviceBound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            messenger = null
            serviceBound = false
        }
    }

    fun shouldServiceRun(): Boolean {
        Log.logDebugWithTag(TAG, "check if location tracking service should run")
        val lastActivityAt = courierActivityProvider.lastActiveTimestamp
        Log.logDebugWithTag(TAG, "last app foreground time: $lastActivityAt")
        // The service should run only if the courier was active within the last 120 minutes and is
        // authorized. For example, at 14:00 the cutoff is 12:00: activity at 12:30 qualifies,
        // while activity at exactly 12:00 does not.
        return clock.now().minusMinutes(LOCATION_SERVICE_ON_LIMIT).isBefore(lastActivityAt) &&
            authorizationStateProvider.isAuthorized()
    }

    /**
     * Returns the foreground flag of the first matching running service. A service that is running
     * but not in the foreground reports false, as does a service that is not found.
     */
    fun isServiceRunning() =
        manager.getRunningServices(Int.MAX_VALUE).firstOrNull {
            LocationTrackingService::class.java.name == it.service.className
        }?.foreground ?: false

    fun updateTracking(courier: Courier?) {
        // A null courier or a provider that is not ready stops tracking and cancels both workers.
        if (courier != null && locationPermissionProvider.isReady()) {
            TrackingWatchdogWorker.schedule(context)
            UpdateTrackingParametersWorker.schedule(context)
            startTrackingService()
        } else {
            TrackingWatchdogWorker.cancel(context)
            UpdateTrackingParametersWorker.cancel(context)
            sendStopCommand()
        }
    }

    fun startTrackingService() {
        // The service is started only when the provider reports isVisible; otherwise nothing
        // happens.
        if (locationPermissionProvider.isVisible()) {
            try {
                val startIntent = Intent(context, LocationTrackingService::class.java)
                startIntent.action = "LOCATION_SERVICE_START_TRACKING"
                ContextCompat.startForegroundService(context, startIntent)
                // The service is bound after it is started. serviceConnection then fills
                // messenger, which sendStopCommand needs.
                context.bindService(
                    Intent(context, LocationTrackingService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            } catch (e: Exception) {
                // Any failure in start or bind is only logged, and the caller is not told.
                Logger2.logException(e)
            }
        }
    }

    fun sendStopCommand() {
        // A local copy allows the null check and a stable reference while the field may change
        // from the connection callbacks.
        val messenger = messenger
        if (serviceBound && messenger != null) {
            // A message whose what is 1063, with both arguments zero, taken from the message pool.
            val msg = Message.obtain(null, 1063, 0, 0)
            try {
                messenger.send(msg)
            } catch (e: RemoteException) {
                Log.logErrorWithTag(TAG, "Failed to send stop command to server", e)
            }
            // The service is unbound even if sending failed. The fields are cleared here because a
            // client's own unbind does not trigger onServiceDisconnected.
            context.unbindService(serviceConnection)
            this.messenger = null
            serviceBound = false
        }
    }

    companion object {
        private const val TAG = "LocationTrackingManager"
        private const val LOCATION_SERVICE_ON_LIMIT = 120
    }
}
