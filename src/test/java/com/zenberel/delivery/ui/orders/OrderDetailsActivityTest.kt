package com.zenberel.delivery.ui.orders

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import com.zenberel.delivery.DApplication
import my.delivery.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.Screens

/**
 * Job 32: order details. The screen opened from a list loads the order from the server and shows its title and
 * addresses, and tells the server that the courier has seen the new active order; an order the server does not
 * know is reported as not found, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class OrderDetailsActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    private val app get() = RuntimeEnvironment.getApplication() as DApplication

    @Before
    fun signIn() {
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
    }

    @Test
    fun activeOrderFromTheListShowsItsAddressesAndIsMarkedSeen() {
        assertFalse(OrderSteps.order(server, "1003").get("is_viewed_by_courier").asBoolean)

        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.createListIntent(app, "1003")).setup().get()

        val title = activity.requireViewById<TextView>(R.id.orderTitleView)
        Screens.waitUntil { title.text.isNotEmpty() }
        assertTrue(title.text.toString(), title.text.contains("1003"))
        Screens.waitUntil { Screens.texts(activity.requireViewById(R.id.pager)).containsAll(listOf("Petrovka st, 3", "Myasnitskaya st, 7")) }
        // The device is online (the host's network has the internet): no offline notice.
        assertFalse(Screens.texts(activity).toString(), app.getString(R.string.no_internet) in Screens.texts(activity))
        Screens.waitUntil { OrderSteps.order(server, "1003").get("is_viewed_by_courier").asBoolean }
    }

    @Test
    fun orderTheServerDoesNotKnowIsReportedNotFoundAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.createListIntent(app, "9999")).setup().get()

        Screens.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Screens.texts(dialog.window!!.decorView).contains(app.getString(R.string.order_details_warning_not_found)))
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
