package com.zenberel.delivery.ui.orders

import android.view.View
import android.widget.TextView
import com.zenberel.delivery.DApplication
import my.delivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.Screens
import screens.ServerPort

/**
 * The client's changes to an active order. The details seen before are kept; when the order comes back in
 * a new version, the bottom button asks to confirm the changes, and the confirmation reaches the server; a version
 * the server has already moved past is refused and the changes stay to confirm.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class ConfirmOrderChangesTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    private val server = OrderSteps.serve(serverPort.port)

    @After
    fun stopServer() = server.stop()

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun changedOrderIsConfirmedOnTheServer() {
        val details = changedOrder()
        details.requireViewById<View>(R.id.mainButton).performClick()

        OrderSteps.waitUntil { OrderSteps.order(server, "1003").has("_confirmed_version") }
        assertEquals(2, OrderSteps.order(server, "1003").get("_confirmed_version").asInt)
        val button = details.requireViewById<TextView>(R.id.mainButtonTextView)
        OrderSteps.waitUntil { button.text != details.getString(R.string.order_confirm_changes) }
    }

    @Test
    fun changesOverTakenByANewerVersionAreRefused() {
        val details = changedOrder()
        OrderSteps.order(server, "1003").addProperty("version", 3)
        details.requireViewById<View>(R.id.mainButton).performClick()

        OrderSteps.dialog(details.getString(R.string.order_details_accept_changes_failure))
        assertFalse(OrderSteps.order(server, "1003").has("_confirmed_version"))
    }

    /** The courier has seen the order; the client changes its note and the courier refreshes the details. */
    private fun changedOrder(): OrderDetailsActivity {
        // A client's order, with no route of the courier's active (a route's orders change with the route).
        OrderSteps.order(server, "1003").remove("contract_id")
        OrderSteps.list(server, "contracts").forEach { it.asJsonObject.addProperty("status", "finished") }
        val details = OrderSteps.open("1003")
        OrderSteps.order(server, "1003").apply {
            addProperty("note", "Ring the bell twice")
            addProperty("version", 2)
        }
        details.requireViewById<View>(R.id.refreshButton).performClick()
        val button = details.requireViewById<TextView>(R.id.mainButtonTextView)
        OrderSteps.waitUntil { button.text == details.getString(R.string.order_confirm_changes) }
        OrderSteps.waitUntil { "Ring the bell twice" in Screens.texts(details) }
        return details
    }
}
