package com.zenberel.delivery.ui.order_popup.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.location.LocationManager
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import my.delivery.R
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange
import screens.Screens
import settings.AppSettings
import stubserver.StubServer

/**
 * An on-demand order offer pushed while the app is open and offline opens the popup screen; accepting
 * takes the order on the server and leads to its details; rejecting, after the confirmation, leaves the order
 * to others and costs the courier activity rating. Online, the offers (suitable orders, on-demand batches) draw
 * over the other apps in a window of their own; an offer that comes after its time is not shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class OrderPopupActivityTest {

    // Each test has the server's seed: both take the same offer.
    private val server = StubServer.start(0)

    @Before
    fun signIn() {
        AppSettings.baseUrl = server.baseUrl()
        // The application's graph (and its APIs) is built again on a session change, now for this server.
        Screens.app.onUserSessionChanged()
        Screens.signIn(server)
        shadowOf(Screens.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** Offline, an offer comes up as its own screen; online it draws over the other apps. */
    private fun online(connected: Boolean) {
        val connectivity = Screens.app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).networkCallbacks.forEach { if (connected) it.onAvailable(network) else it.onLost(network) }
        Screens.pump(1)
    }

    @After
    fun stopServer() {
        AppSettings.baseUrl = null
        server.stop()
    }

    private val locations get() = Screens.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Where the courier stands: by default at order 1002's pick-up point (the server checks it on accepting). */
    private var pickUp = 55.7601 to 37.6201

    private fun courierAtThePickUp() {
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = pickUp.first
            longitude = pickUp.second
            accuracy = 10f
            time = System.currentTimeMillis()
        })
    }

    @Test
    fun acceptingTakesTheOrderAndOpensIt() {
        val popup = offer()

        click(popup, R.id.acceptButton)

        assertStatus("active", "1002")
        Screens.click(popup, "Order popup taken dialog open order button")
        val next = shadowOf(popup).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        assertTrue(popup.isFinishing)
    }

    @Test
    fun rejectingAfterTheConfirmationLeavesTheOrderAndLowersTheRating() {
        val popup = offer()

        click(popup, "Reject")
        Screens.click(popup, "Order popup reject confirmation dialog reject button")
        courierAtThePickUp()
        Thread.sleep(300)
        Screens.pump()

        assertStatus("available", "1002")
        val courier = Screens.app.getCourierProvider()
        courier.update().blockingAwait()
        assertEquals(95, courier.getCourier()!!.courierEntity.taxiModeActivityRating)
    }

    @Test
    fun suitableOffersOverOtherAppsAreRejectedOrTaken() {
        Screens.app.getCourierProvider().changeWorkingState(true, null, null).blockingGet()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))

        var popup = overlay("suitable_order_popup", "popup_id" to "p-2", "order_id" to "1001")
        assertTrue(Screens.record(server, "popups", "popup_id", "p-2").get("displayed").asBoolean)
        click(popup, "Reject")
        Screens.click(popup, "Order popup reject confirmation dialog reject button")
        Screens.click(popup, "Order popup reject complete dialog confirm button")
        assertEquals("rejected", Screens.record(server, "popups", "popup_id", "p-2").get("status").asString)
        assertStatus("available", "1001")
        assertTrue(windows().isEmpty())

        popup = overlay("suitable_order_popup", "popup_id" to "p-1", "order_id" to "1002")
        click(popup, R.id.acceptButton)
        assertStatus("active", "1002")
        Screens.click(popup, "Order popup taken dialog open order button")
        val next = shadowOf(main).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("1002", next.getStringExtra("order_id"))
        assertTrue(windows().isEmpty())
    }

    @Test
    fun aBatchOfferOverOtherAppsIsTakenWholeAndOpensTheBatch() {
        Screens.app.getCourierProvider().changeWorkingState(true, null, null).blockingGet()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        pickUp = 55.768 to 37.632

        val popup = overlay("courier_on_demand_order_batch_popup", "popup_id" to "p-3", "order_batch_id" to "3001")
        click(popup, R.id.acceptButton)

        assertEquals("active", Screens.record(server, "order_batches", "id", "3001").get("status").asString)
        assertStatus("active", "1006")
        Screens.click(popup, "Order popup batch taken dialog open order button")
        assertEquals(OrderBatchDetailsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The offered order, as loaded for the popup, is saved and told to the lists. */
    @Test
    fun theOfferedOrderIsSavedAsItLoads() {
        val orders = Screens.app.appComponent.getOrderProvider()
        val changes = orders.observeChanges().test()
        val load = orders.loadOrderForPopup("1002", false).test()
        Screens.pumpUntil { load.valueCount() == 1 }
        val saved = changes.values().filter { it.changedBy == OrderListItemChange.Origin.DETAILS_UPDATE }
        assertEquals(listOf("1002"), saved.map { (it.item as Order).id })
    }

    @Test
    fun anOfferThatComesAfterItsTimeIsNotShownAndIsReportedLate() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        online(true)
        push("popup_id" to "p-1", "order_id" to "1002", "display_until_datetime" to DateTime.now().minusSeconds(5).toString())
        Thread.sleep(300)
        Screens.pump()

        assertEquals("received_too_late", Screens.record(server, "popups", "popup_id", "p-1").get("displayed_status").asString)
        assertTrue(windows().isEmpty())
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), OrderPopupActivity::class.java.name !in started)
    }

    /** An offer push (by default the on-demand offer p-1 of order 1002, two minutes to decide). */
    private fun push(vararg extras: Pair<String, String>, type: String = "courier_on_demand_order_popup") {
        courierAtThePickUp()
        val now = DateTime.now()
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
            mapOf(
                "type" to type, "popup_id" to "p-1", "order_id" to "1002",
                "title" to "New order", "text" to "Take it",
                "start_datetime" to now.toString(), "display_until_datetime" to now.plusMinutes(2).toString(),
                "finish_datetime" to now.plusMinutes(2).toString(), "display_duration_seconds" to "120",
            ) + extras
        ).build()
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onMessageReceived(message)
    }

    /** The popup windows drawn over the other apps. */
    private fun windows(): List<OrderPopupView> =
        Shadow.extract<ShadowWindowManagerImpl>(Screens.app.getSystemService(WindowManager::class.java)).views
            .filterIsInstance<OrderPopupView>()

    /** An offer that comes online: its window over the other apps. */
    private fun overlay(type: String, vararg extras: Pair<String, String>): OrderPopupView {
        online(true)
        push(*extras, type = type)
        repeat(Screens.PATIENCE_MS / 80) {
            Screens.pump(2)
            windows().singleOrNull()?.let {
                // Taps in the popup's first second are ignored.
                Thread.sleep(1100)
                return it
            }
        }
        throw AssertionError("no popup window")
    }

    /** The stand-in server's offer p-1 (order 1002) comes as a push while Main is open, offline. */
    private fun offer(): Activity {
        online(false)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        push()
        var intent: Intent? = null
        repeat(Screens.PATIENCE_MS / 80) {
            if (intent == null) {
                Screens.pump(2)
                intent = shadowOf(main).nextStartedActivity
            }
        }
        assertEquals(OrderPopupActivity::class.java.name, intent!!.component!!.className)
        val popup = Screens.start<OrderPopupActivity>(intent!!)
        // Taps in the popup's first second are ignored.
        Thread.sleep(1100)
        return popup
    }

    private fun click(activity: Activity, button: Any) = click(activity.window.decorView, button)

    /** Taps a button of the offer's card, scrolled to its end where the buttons are: by its id, or by its shown word. */
    private fun click(popup: View, button: Any) {
        val card = popup.findViewById<RecyclerView>(R.id.recyclerView)!!
        card.scrollToPosition(card.adapter!!.itemCount - 1)
        Screens.pump(3)
        if (button is String) {
            assertTrue(button in Screens.texts(popup))
            Screens.click(popup, button)
        } else popup.findViewById<View>(button as Int)!!.performClick()
        courierAtThePickUp()
        Thread.sleep(300)
        Screens.pump()
    }

    /** The order's status as the server has it, once the app's request has reached it. */
    private fun assertStatus(expected: String, id: String) {
        fun status() = Screens.record(server, "orders", "order_id", id).get("status").asString
        Screens.pumpUntil { status() == expected }
        assertEquals(expected, status())
    }
}
