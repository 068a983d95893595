package com.zenberel.delivery.ui.contract.manualassign

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
import com.zenberel.delivery.ui.main.MainActivity
import java.time.OffsetDateTime
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.Screens

/**
 * "Assign orders" in the route details lists the orders that can join the route; the courier taps one,
 * sees its points and accepts it, and the server gives it to the courier; an order that is gone by then is refused
 * with the reason and the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class ManualAssignFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonArray("couriers")[0].asJsonObject.addProperty("is_route_exists", true)
            // Today's contract lets the courier add orders by hand: the free order 1001 and 1003, already taken.
            val extras = JsonObject().apply {
                addProperty("is_return_to_start_point_supposed", true)
                addProperty("is_manual_orders_selection_allowed", true)
                add("manual_assign_orders", JsonParser.parseString(
                    """[{"id": 1001, "matter": "Documents", "points": [{"address": "Tverskaya st, 1", "client_order_id": "C-2001"},
                       {"address": "Arbat st, 10", "client_order_id": "C-2002"}]},
                       {"id": 1003, "matter": "Documents", "points": [{"address": "Petrovka st, 3", "client_order_id": "C-2005"}]}]"""
                ))
            }
            data.getAsJsonArray("contracts")[0].asJsonObject.add("_extras", extras)
        }
        private val server get() = classServer.server
    }

    @Before
    fun signIn() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T12:00:00Z")
        Screens.signIn(server)
    }

    @Test
    fun anOrderTappedAndAcceptedJoinsTheRoute() {
        val main = openManualAssign()
        val screen = manualAssign(main).requireView()
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(listOf("Manual assign hint", "Tverskaya st, 1", "Petrovka st, 3")))

        Screens.click(screen, "Tverskaya st, 1")
        dragUp(screen.findViewById<View>(R.id.panel)!!)
        assertTrue(Screens.texts(screen).toString(), "Arbat st, 10" in Screens.texts(screen))
        Screens.click(screen, "Accept")

        val order = Screens.record(server, "orders", "order_id", "1001")
        assertEquals("active", order["status"].asString)
        assertEquals("501", order["_courier_id"].asString)
        assertTrue(Screens.fragments(main).none { it is ManualAssignFragment })
    }

    @Test
    fun anOrderTakenMeanwhileIsRefusedWithTheReason() {
        val main = openManualAssign()
        val screen = manualAssign(main).requireView()

        Screens.click(screen, "Petrovka st, 3")
        Screens.click(screen, "Accept")

        val dialog = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), "Error modern manual order assign failed" in dialog)
        assertTrue(Screens.fragments(main).any { it is ManualAssignFragment })
    }

    /** The courier drags the panel up from its top edge to see the tapped order's points under Accept. */
    private fun dragUp(panel: View) {
        val top = 5f
        listOf(MotionEvent.ACTION_DOWN to top, MotionEvent.ACTION_MOVE to top - 40, MotionEvent.ACTION_MOVE to top - 400,
            MotionEvent.ACTION_UP to top - 400).forEach { (action, y) ->
            MotionEvent.obtain(0, 0, action, 100f, y, 0).also { panel.dispatchTouchEvent(it) }.recycle()
        }
        Screens.pump()
    }

    private fun manualAssign(main: MainActivity) = Screens.fragments(main).filterIsInstance<ManualAssignFragment>().single()

    /** The route tab's details offer the manual assignment at the end of the list. */
    private fun openManualAssign(): MainActivity {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val details = Screens.fragments(main).filterIsInstance<RouteDetailsFragment>().single()
        val list = details.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.pump(3)
        Screens.click(details.requireView(), "Assign orders")
        return main
    }
}
