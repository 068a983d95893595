package com.zenberel.delivery.ui.orders

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.zenberel.delivery.DApplication
import my.delivery.R
import org.junit.Assert.assertEquals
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
 * Accept (take) an order. The "Accept" button of an available order's details takes it on the server
 * (OrderActionsPresenter#acceptOrder) and tells the courier it is theirs; a take that the server refuses (the
 * courier is not working) shows the failure and leaves the order available.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class OrderActionsPresenterAcceptOrderTest {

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
    fun acceptButtonTakesTheOrderForTheWorkingCourier() {
        setWorking(true)
        val activity = openDetails("1001")

        activity.requireViewById<View>(R.id.mainButton).performClick()

        Screens.waitUntil { ShadowDialog.getLatestDialog()?.let { Screens.texts(it.window!!.decorView).contains(app.getString(R.string.accept_complete)) } == true }
        val order = OrderSteps.order(server, "1001")
        assertEquals("active", order.get("status").asString)
        assertEquals("501", order.get("_courier_id").asString)
    }

    @Test
    fun takeRefusedByTheServerShowsTheFailureAndLeavesTheOrderAvailable() {
        setWorking(false)
        val activity = openDetails("1002")

        activity.requireViewById<View>(R.id.mainButton).performClick()

        Screens.waitUntil { Screens.texts(activity.window.decorView).contains(app.getString(R.string.accept_failed)) }
        assertEquals("available", OrderSteps.order(server, "1002").get("status").asString)
    }

    /** The courier goes online or offline as the main screen's switch does (the server keeps it between tests). */
    private fun setWorking(working: Boolean) {
        val couriers = app.getCourierProvider()
        if (couriers.getCourier()!!.working != working) couriers.changeWorkingState(working, null, null).blockingGet()
    }

    /** The details of an available order, opened from the list, with its "Accept" button shown. */
    private fun openDetails(orderId: String): OrderDetailsActivity {
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.createListIntent(app, orderId)).setup().get()
        val button = activity.requireViewById<TextView>(R.id.mainButtonTextView)
        Screens.waitUntil { button.text.toString() == app.getString(R.string.accept) }
        return activity
    }
}
