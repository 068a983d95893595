/*
 * Runs the main screen for a courier the class's seed marks as working in taxi mode, so its home
 * tab holds the taxi home fragment. One test checks the courier's name on the map and, after a
 * round trip through the orders tab, that the active-order button starts order details for order
 * 1003. The other opens the auto-assign panel, flips its toggle, confirms, and expects the panel
 * gone, the server record switched on, and the map still shown.
 */
package com.zenberel.delivery.ui.taxi.home

import android.view.View
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import screens.ClassServer
import screens.Screens

/**
 * A courier in taxi mode lands on the taxi home map, which greets them and offers their active
 * order; tapping it opens the order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TaxiHomeFragmentTest {

    /**
     * The seed is changed for this class only: its first courier gets the taxi-mode flag that both
     * tests depend on.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonArray("couriers")[0].asJsonObject.addProperty("is_working_in_taxi_mode", true)
        }
        private val server get() = classServer.server
    }

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun theHomeMapGreetsTheCourierAndOpensTheActiveOrder() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val home = Screens.fragments(main).filterIsInstance<TaxiHomeFragment>().single()
        assertTrue(home.isVisible)
        assertTrue(Screens.texts(home.requireView()).toString(), "Sidorov Ivan" in Screens.texts(home.requireView()))

        // The orders tab loads the active orders; back home, the map offers the active one.
        Screens.click(main, "Tab orders")
        Screens.click(main, "Tab home")
        val activeOrder = home.requireView().findViewById<View>(R.id.activeOrderBtn)!!
        assertTrue(activeOrder.isShown)
        activeOrder.performClick()
        Screens.pump()

        // Robolectric hands back the intent the activity started, so the checks see the one the
        // tap produced.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("1003", next.getStringExtra("order_id"))
    }

    /** The auto-assign button's panel switches automatic assignment on, on the server, and closes. */
    @Test
    fun theAutoAssignPanelSwitchesItOnAndGivesTheMapBack() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val home = Screens.fragments(main).filterIsInstance<TaxiHomeFragment>().single()
        home.requireView().findViewById<View>(R.id.autoAssignBtn)!!.performClick()
        Screens.pump()

        // The panel shows in its own dialog, so its toggle and button are found in the dialog's
        // window rather than in the activity's views.
        val panel = Screens.fragments(main).filterIsInstance<TrivialBottomPanelFlowFragment>().single()
        val shown = panel.requireDialog().window!!.decorView
        shown.requireViewById<View>(R.id.toggle).performClick()
        Screens.click(shown, main.getString(R.string.auto_assign_popup_button))

        assertTrue(Screens.pumpUntil { Screens.fragments(main).none { it is TrivialBottomPanelFlowFragment } })
        // Reads courier 501's stored record on the server, so the flag is checked where it was
        // sent, not only on screen.
        assertTrue(Screens.record(server, "couriers", "id", "501").get("is_taxi_mode_auto_assign_enabled").asBoolean)
        assertTrue(home.isVisible && !main.isFinishing)
    }
}
