package com.zenberel.delivery.ui.orders

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.DApplication
import java.time.OffsetDateTime
import my.delivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.Screens
import screens.ServerPort
import screens.descendants

/**
 * Abandon an order. The information tab's abandon row shows the time until the order starts and opens the
 * server's conditions (fee, ban), then the reasons: the chosen reason and the courier's words go to the server, which
 * gives the order back to the available list, and the screen closes; with no reason to choose nothing is sent.
 * Reasons that come after the screen has closed open nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class AbandonOrderTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    private val server = OrderSteps.serve(serverPort.port)

    @After
    fun stopServer() = server.stop()

    @Before
    fun signIn() {
        // Two hours and five minutes before the end of the first point's window (10:00).
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T07:54:30Z")
        Screens.signIn(server)
    }

    @Test
    fun abandonedWithAReasonTheOrderGoesBackToTheServer() {
        val details = OrderSteps.open("1003")
        val reasons = reasons(details)
        reasons.findViewById<Spinner>(R.id.abandonReasonView)!!.setSelection(1)
        reasons.findViewById<EditText>(R.id.commentEditText)!!.setText("Fever")
        reasons.findViewById<View>(R.id.sendButton)!!.performClick()

        val done = OrderSteps.dialog("Order 1003 was abandoned")
        val order = OrderSteps.order(server, "1003")
        assertEquals("available", order.get("status").asString)
        assertEquals("2", order.get("_abandon_reason").asString)
        assertEquals("Fever", order.get("_abandon_message").asString)
        Screens.click(done.window!!.decorView, details.getString(R.string.ok))
        assertTrue(details.isFinishing)
    }

    @Test
    fun withoutAReasonNothingIsSent() {
        OrderSteps.list(server, "abandon_reasons").apply { while (size() > 0) remove(0) }
        val details = OrderSteps.open("1003")
        reasons(details).findViewById<View>(R.id.sendButton)!!.performClick()

        OrderSteps.dialog(details.getString(R.string.please_select_abandon_reason))
        assertEquals("active", OrderSteps.order(server, "1003").get("status").asString)
    }

    @Test
    fun reasonsThatComeAfterTheScreenHasClosedOpenNothing() {
        val screen = OrderSteps.launch("1003")
        val details = screen.get()
        val confirm = details.getString(R.string.abandon_order_dialog_confirm)
        // Confirmed as the screen closes: the reasons come after it has gone.
        descendants(conditions(details).window!!.decorView).single { (it as? TextView)?.text?.toString() == confirm }.performClick()
        screen.pause().stop().destroy()
        Screens.pump(30)

        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.sendButton) != null })
    }

    /** The information tab's abandon row, past the conditions (the fee and the ban), opens the reasons. */
    private fun reasons(details: OrderDetailsActivity): View {
        Screens.click(conditions(details).window!!.decorView, details.getString(R.string.abandon_order_dialog_confirm))
        return OrderSteps.dialog(details.getString(R.string.send)).window!!.decorView
    }

    /** The information tab's abandon row shows the time until the order starts and opens the conditions. */
    private fun conditions(details: OrderDetailsActivity): Dialog {
        val list = details.requireViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.pump(3)
        assertTrue(Screens.texts(list).contains("Order starts in 2 hours 5 minutes"))
        details.requireViewById<View>(R.id.abandonButton).performClick()
        val conditions = OrderSteps.dialog(details.getString(R.string.abandon_order_dialog_confirm))
        assertTrue(Screens.texts(conditions.window!!.decorView).any { "Abandoning costs 50.00" in it })
        return conditions
    }
}
