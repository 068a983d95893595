/*
 * Opens the main screen for a taxi-mode courier, switches to the orders tab and inspects the
 * single taxi orders fragment. One test expects the active tab first, its title counting one order
 * and its page showing order 1003, then, after tapping the completed tab, the pager on page 1 with
 * order 1004. The other taps the last image button of the title bar and expects the help activity
 * to start.
 */
package com.zenberel.delivery.ui.taxi.orders

import android.view.ViewGroup
import android.widget.ImageButton
import androidx.viewpager2.widget.ViewPager2
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.main.MainActivity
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
import screens.ClassServer
import screens.Screens

/**
 * A taxi-mode courier's orders tab shows the active orders, its title counting them, and the
 * completed ones on the second tab; its help button opens the help centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TaxiOrdersFragmentTest {

    /**
     * As in the taxi home test, the seed's first courier is put in taxi mode so the orders tab
     * shows the taxi orders fragment.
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
    fun theTabsShowTheActiveAndTheCompletedOrders() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab orders")
        val orders = Screens.fragments(main).filterIsInstance<TaxiOrdersFragment>().single()
        val pager = orders.requireView().findViewById<ViewPager2>(R.id.pager)!!
        val shown = Screens.texts(orders.requireView())

        // One active order (1003) counted in its tab's title, shown first.
        assertTrue(shown.toString(), "(1) TAB ACTIVE" in shown)
        assertEquals(0, pager.currentItem)
        assertTrue(Screens.texts(page(orders, 0)).contains("1003"))

        Screens.click(orders.requireView(), "Tab completed")

        assertEquals(1, pager.currentItem)
        assertTrue(Screens.texts(page(orders, 1)).contains("1004"))
    }

    @Test
    fun theHelpButtonOpensTheHelpCentre() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab orders")
        val orders = Screens.fragments(main).filterIsInstance<TaxiOrdersFragment>().single()
        // The help button is the one the screen adds last to its title bar.
        val bar = orders.requireView().findViewById<ViewGroup>(R.id.bar)!!
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<ImageButton>().last().performClick()
        Screens.pump()

        assertEquals(HelpActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id, which by default is the
     * position, so page 1 is "f1"; the page must already exist or the non-null assertion fails.
     */
    private fun page(orders: TaxiOrdersFragment, position: Int) =
        orders.childFragmentManager.findFragmentByTag("f$position")!!.requireView()
}
