package com.zenberel.delivery.ui.orders

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.db.CourierDatabase
import com.google.gson.JsonParser
import com.zenberel.delivery.location.LocationTrackingService
import com.zenberel.delivery.ui.main.MainActivity
import java.time.OffsetDateTime
import my.delivery.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import screens.Screens
import settings.AppSettings
import stubserver.StubServer

/**
 * Depart to a point and report arrival. From the program's start, a two-point order taken from the available
 * list is arrived at and closed point by point: each closed point hands the "Arrive" button on to the next, and the
 * last one completes the order. In an active order's details the courier departs to the first
 * point (OrderActionsPresenter#startDeparture), the bottom button turns to "Arrive", and its tap reports the
 * arrival where the courier stands (OrderActionView -> reportArrival): the server records both and the arrival
 * dialog says "on time". A departure that the server refuses (the courier is far from the point) offers a retry.
 * At a point where the courier has waited into its paid waiting, the bottom button departs from it to the next point.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class OrderActionsPresenterDepartureTest {

    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            AppSettings.baseUrl = server.baseUrl()
            // Inside the first point's window (09:00-10:00 UTC).
            server.state().fixedNow = OffsetDateTime.parse("2026-12-16T09:30:00Z")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            AppSettings.baseUrl = null
            server.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as DApplication

    @Before
    fun signIn() {
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
        // With the location permission the app binds its tracking service: the binding reaches it, as Android would.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationTrackingService::class.java),
            Robolectric.buildService(LocationTrackingService::class.java).get().onBind(Intent()))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @Test
    fun aTwoPointOrderTakenFromTheProgramsStartIsArrivedAtAndClosedPointByPointToCompleted() {
        // Main's popups ask for frames without end: frames come as the clock moves. Nothing else to ask on Main.
        ShadowChoreographer.setPaused(true)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.getCourierProvider().changeWorkingState(true, null, null).blockingGet()
        // Both points of the order take the simple check-in.
        listOf("2001", "2002").forEach { OrderSteps.point(server, it).add("checkin_methods", JsonParser.parseString("[\"simple\"]")) }
        val main = Screens.start<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The order's row, as a user scrolls down the available list.
        OrderSteps.waitUntil { ("1001" in Screens.texts(main)).also { if (!it) Screens.scrollDown(main.window.decorView) } }
        Screens.click(main, "1001")
        val activity = OrderSteps.started(main, OrderDetailsActivity::class.java)
        val button = activity.requireViewById<TextView>(R.id.mainButtonTextView)
        OrderSteps.waitUntil { button.text.toString() == app.getString(R.string.accept) }
        Screens.click(activity, app.getString(R.string.accept))

        // Taken, the order is on its way to the first point: the bottom button reports the arrival there.
        OrderSteps.waitUntil { button.text.toString() == app.getString(R.string.arrive_button) }
        standAt(activity, 55.7575, 37.613)
        Screens.click(activity, app.getString(R.string.arrive_button))

        OrderSteps.dialog(app.getString(R.string.order_arrived_dialog_early_title))
        assertEquals("2026-12-16T09:30:00Z", OrderSteps.point(server, "2001").get("arrival_datetime").asString)
        OrderSteps.waitUntil { button.text.toString() == app.getString(R.string.order_close_n_point_format, "1") }
        Screens.click(activity, app.getString(R.string.order_close_n_point_format, "1"))

        // Closed, the first point hands the arrival on to the second, whose close completes the order.
        OrderSteps.waitUntil { button.text.toString() == app.getString(R.string.arrive_button) }
        standAt(activity, 55.752, 37.593)
        Screens.click(activity, app.getString(R.string.arrive_button))
        OrderSteps.waitUntil { button.text.toString() == app.getString(R.string.order_close_order) }
        Screens.click(activity, app.getString(R.string.order_close_order))
        OrderSteps.waitUntil { app.getString(R.string.order_bottom_completed_order_title) in Screens.texts(activity.window.decorView) }
        assertEquals("completed", OrderSteps.order(server, "1001").get("status").asString)
    }

    @Test
    fun departureThenArrivalAtTheFirstPointAreRecordedOnTheServer() {
        val activity = openActiveOrder()
        standAt(activity, 55.7621, 37.6181)

        activity.orderDetailsRouter.startDeparture(activity, "2005", "1003")
        val departed = waitForDialog(app.getString(R.string.order_depart_dispatcher_client_notified))
        assertTrue(OrderSteps.point(server, "2005").get("is_execution_started").asBoolean)
        click(departed.window!!.decorView, app.getString(R.string.ok))

        val button = activity.requireViewById<TextView>(R.id.mainButtonTextView)
        Screens.waitUntil { button.text.toString() == app.getString(R.string.arrive_button) }
        Screens.click(activity, app.getString(R.string.arrive_button))

        waitForDialog(app.getString(R.string.order_arrived_dialog_on_time_title))
        assertEquals("2026-12-16T09:30:00Z", OrderSteps.point(server, "2005").get("arrival_datetime").asString)
    }

    @Test
    fun departureFarFromThePointIsRefusedWithARetry() {
        val activity = openActiveOrder()
        standAt(activity, 55.70, 37.50)

        activity.orderDetailsRouter.startDeparture(activity, "2006", "1003")

        waitForDialog(app.getString(R.string.start_depart_failed))
        assertFalse(OrderSteps.point(server, "2006").get("is_execution_started").asBoolean)
    }

    @Test
    fun departureFromAPaidWaitingPointStartsTheNextPoint() {
        // Another order of the courier's, whose first point the courier has waited at into its paid waiting.
        OrderSteps.order(server, "1002").apply { addProperty("status", "active"); addProperty("is_accepted", true); addProperty("_courier_id", "501") }
        OrderSteps.point(server, "2003").apply {
            addProperty("arrival_datetime", "2026-12-16T09:00:00Z")
            addProperty("start_paid_waiting_datetime", "2026-12-16T09:10:00Z")
        }
        val activity = openActiveOrder("1002")
        standAt(activity, 55.76, 37.62)
        val button = activity.requireViewById<TextView>(R.id.mainButtonTextView)
        Screens.waitUntil { button.text.toString() == app.getString(R.string.depart_order_first_point) }
        Screens.click(activity, app.getString(R.string.depart_order_first_point))

        click(waitForDialog(app.getString(R.string.order_depart_dispatcher_client_notified)).window!!.decorView, app.getString(R.string.ok))
        Screens.waitUntil { button.text.toString() == app.getString(R.string.arrive_button) }
        assertTrue(OrderSteps.point(server, "2004").get("is_execution_started").asBoolean)
    }

    @Test
    fun aPaidWaitingInterruptedWithLocationOffIsStoredForTheNextStart() {
        OrderSteps.order(server, "1002").apply { addProperty("status", "active"); addProperty("is_accepted", true); addProperty("_courier_id", "501") }
        OrderSteps.point(server, "2003").apply {
            addProperty("arrival_datetime", "2026-12-16T09:00:00Z")
            addProperty("start_paid_waiting_datetime", "2026-12-16T09:10:00Z")
        }
        val activity = openActiveOrder("1002")

        // Location off, as the activity's start finds it: the paid waiting at the first point is interrupted and stored.
        activity.paidWaitingProvider.onLocationDisabled()
        val store = CourierDatabase.getInstance(app, app.databaseList().first { it.startsWith("courier") && it.endsWith(".db") })
            .paidWaitingInterruptionDao()
        Screens.waitUntil { store.getAll().any { it.orderId == "1002" && it.addressId == "2003" } }
    }

    private fun openActiveOrder(orderId: String = "1003"): OrderDetailsActivity {
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.createListIntent(app, orderId)).setup().get()
        val title = activity.requireViewById<TextView>(R.id.orderTitleView)
        Screens.waitUntil { title.text.isNotEmpty() }
        return activity
    }

    /** The device reports the courier here and the app's location tracking (started anew) takes it. */
    private fun standAt(activity: OrderDetailsActivity, latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        activity.locationTrackingProvider.stopTracking()
        activity.locationTrackingProvider.startTracking()
        Screens.waitUntil { activity.locationTrackingProvider.lastLocation?.latitude == latitude }
    }

    private fun waitForDialog(text: String): Dialog {
        Screens.waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && Screens.texts(it.window!!.decorView).any { t -> t.contains(text) } } == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun click(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString().equals(text, ignoreCase = true) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
