/*
 * Drives the tracking service under Robolectric, from its start command to a location reaching the
 * test server. The test grants the location permissions, routes bindService for the service's
 * component back to the service's own binder, signs a courier in against the ClassServer state,
 * and refreshes the courier. Only then does it create and start the service. It checks the
 * foreground notification text, feeds a GPS fix through the shadow LocationManager, and polls the
 * server state until the courier record holds that latitude.
 */
package com.zenberel.delivery.location

import android.Manifest
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.gson.JsonObject
import com.zenberel.delivery.DApplication
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens

/** The tracking service runs in the foreground and sends the courier's locations to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class LocationTrackingServiceTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun startedTrackingRunsInTheForegroundAndSendsALocation() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        // Background location is granted along with fine and coarse before the service exists, so
        // any permission check made while it runs sees all three as granted.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        // controller.get() returns the service instance before create() is called, so its binder
        // can be registered for bindService first. The intent given here is the one startCommand
        // later delivers.
        val controller = Robolectric.buildService(LocationTrackingService::class.java, Intent("LOCATION_SERVICE_START_TRACKING"))
        // The tracking manager binds to the service: the binding reaches this service, as Android would connect it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationTrackingService::class.java), controller.get().onBind(Intent())
        )
        // A signed-in courier: only those have their locations sent.
        app.appComponent.getSessionProvider().session = server.state().signIn()
        // blockingAwait makes the courier refresh finish before the service is created and
        // started.
        app.getCourierProvider().update().blockingAwait()

        // create() calls onCreate; startCommand then passes flags 0 and start id 1 to
        // onStartCommand with the intent given to buildService.
        val service = controller.create().startCommand(0, 1).get()

        // lastForegroundNotification is the notification the service last passed to
        // startForeground. Its text must match the tracking string resource.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(
            app.getString(R.string.notification_tracking_location),
            notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )

        // The fix is timestamped with the current time, and its latitude 3.1390 is the value the
        // wait below looks for on the server.
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 3.1390
            longitude = 101.6869
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        // simulateLocation hands the fix to listeners registered with the shadow LocationManager.
        // Idling the main looper then runs callbacks that were posted for it.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()

        // The safe calls make the predicate false while the courier has no _location yet, so
        // polling continues until a location with this latitude arrives.
        Screens.waitUntil { sentLocation()?.get("latitude")?.asDouble == 3.1390 }
    }

    /** The last location the stand-in server took for its courier (set-courier-activity). */
    private fun sentLocation(): JsonObject? {
        // courier is a non-public method of the server state, so it is found with
        // getDeclaredMethod and made accessible. getAsJsonObject gives null when _location is
        // absent.
        val courier = server.state().javaClass.getDeclaredMethod("courier")
            .apply { isAccessible = true }
            .invoke(server.state()) as JsonObject
        return courier.getAsJsonObject("_location")
    }
}
