package com.zenberel.delivery.ui.order_popup.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import my.delivery.R
import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order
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
import screens.Screens
import settings.AppSettings
import stubserver.StubServer

/**
 * Job 7: an on-demand order offer pushed while the app is open (and offline for the overlay) opens the
 * popup screen; accepting takes the order on the server and leads to its details; rejecting, after
 * the confirmation, leaves the order to others and costs the courier activity rating.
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
        // Offline, the offer comes up as its own screen (online it draws over the other apps).
        val connectivity = Screens.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork ?: return@forEach) }
        Screens.pump(1)
    }

    @After
    fun stopServer() {
        AppSettings.baseUrl = null
        server.stop()
    }

    private val locations get() = Screens.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The courier stands by the offered order's pick-up point (the server checks it on accepting). */
    private fun courierAtThePickUp() {
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.7601
            longitude = 37.6201
            accuracy = 10f
            time = System.currentTimeMillis()
        })
    }

    @Test
    fun acceptingTakesTheOrderAndOpensIt() {
        val popup = offer()

        click(popup, R.id.acceptButton)

        assertEquals(Order.Type.ACTIVE, orderStatus("1002"))
        Screens.click(popup, "Order popup taken dialog open order button")
        val next = shadowOf(popup).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        assertTrue(popup.isFinishing)
    }

    @Test
    fun rejectingAfterTheConfirmationLeavesTheOrderAndLowersTheRating() {
        val popup = offer()

        click(popup, R.id.rejectButton)
        Screens.click(popup, "Order popup reject confirmation dialog reject button")
        courierAtThePickUp()
        Thread.sleep(300)
        Screens.pump()

        assertEquals(Order.Type.AVAILABLE, orderStatus("1002"))
        val courier = Screens.app.getCourierProvider()
        courier.update().blockingAwait()
        assertEquals(95, courier.getCourier()!!.courierEntity.taxiModeActivityRating)
    }

    /** The stand-in server's offer p-1 (order 1002) comes as a push while Main is open. */
    private fun offer(): Activity {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        courierAtThePickUp()
        val now = DateTime.now()
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
            mapOf(
                "type" to "courier_on_demand_order_popup", "popup_id" to "p-1", "order_id" to "1002",
                "title" to "New order", "text" to "Take it",
                "start_datetime" to now.toString(), "display_until_datetime" to now.plusMinutes(2).toString(),
                "display_duration_seconds" to "120",
            )
        ).build()
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onMessageReceived(message)
        var intent: Intent? = null
        repeat(50) {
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

    /** Taps a button of the offer's card, scrolled to its end where the buttons are. */
    private fun click(activity: Activity, id: Int) {
        val card = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        card.scrollToPosition(card.adapter!!.itemCount - 1)
        Screens.pump(3)
        activity.findViewById<View>(id)!!.performClick()
        courierAtThePickUp()
        Thread.sleep(300)
        Screens.pump()
    }

    /** The order as the server now has it. */
    private fun orderStatus(id: String): Order.Type =
        Screens.await(Screens.app.appComponent.getOrderProvider().updateOrder(id)).type
}
