package ru.mibetec.ui.address_selection

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.orders.OrderSteps
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens

/**
 * The address picker, as a failed delivery's return options open it: a query of two letters only hints,
 * a street lists its addresses from the server, and the chosen one comes back to the return options and goes to
 * the server as the return address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class SimpleSelectAddressFlowFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun typedStreetListsItsAddressesAndTheChosenOneIsTheReturnAddress() {
        val issues = OrderSteps.failDelivery(server, "2006")
        Screens.click(issues, "Return to the sender")
        Screens.click(issues, issues.getString(R.string.check_in_issues_next))
        issues.requireViewById<View>(R.id.checkinIssue).performClick()
        Screens.pump()

        // Two letters are too few to search: the hint stays.
        search(issues, "Tv")
        assertTrue(issues.getString(R.string.return_option_address_hint) in Screens.texts(issues))
        search(issues, "Tverskaya")
        assertTrue(Screens.texts(issues).containsAll(listOf("Tverskaya st, 1", "Tverskaya st, 12")))
        assertFalse(issues.requireViewById<View>(R.id.select_address_progress).isShown)

        Screens.click(issues, "Tverskaya st, 12")
        issues.requireViewById<View>(R.id.select_address_confirm).performClick()
        Screens.pump()
        assertEquals("Moscow, Tverskaya st, 12", issues.requireViewById<TextView>(R.id.checkinIssue).text.toString())

        // The button carries the screen's title too.
        issues.requireViewById<View>(R.id.submit).performClick()
        OrderSteps.waitUntil { OrderSteps.point(server, "2006").has("_final_return_address_id") }
        assertEquals("Moscow, Tverskaya st, 12", OrderSteps.point(server, "2006").get("_final_return_address_id").asString)
    }

    /** Types the query and lets the picker's pause before searching pass. */
    private fun search(screen: Activity, text: String) {
        screen.requireViewById<EditText>(R.id.select_address_query).setText(text)
        Thread.sleep(400)
        Screens.pump()
    }
}
