package ru.mibetec.ui.address_selection

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.orders.OrderSteps
import moxy.MvpView
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.model.shared.AddressSelectionMode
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

    /**
     * After the process was killed, Android rebuilds the picker from its arguments alone: the callback went with the
     * process, so the rebuilt picker closes (the address is chosen again on the screen that opened it).
     */
    @Test
    fun aPickerRebuiltWithoutItsCallbackCloses() {
        val opened =
            SimpleSelectAddressFlowFragment.newInstance("Address", "Street", AddressSelectionMode.TEXT_SEARCH, "") { _, _ -> }
        val rebuilt = SimpleSelectAddressFlowFragment().apply { arguments = opened.arguments }
        val received = mutableListOf<Command>()
        rebuilt.innerCicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                received += commands
            }
        })
        val screens = object : SimpleSelectAddressScreenFactory {
            override fun createSelectAddressFlow(
                title: String, emptyQueryHint: String, initialSelectionMode: AddressSelectionMode, initialAddress: String,
            ) = FragmentScreen { Fragment() }
        }

        SimpleSelectAddressFlowPresenterFactory().createPresenter(rebuilt, screens).attachView(object : MvpView {})
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(received.toString(), received.single() is Back)
    }

    /** Types the query and lets the picker's pause before searching pass. */
    private fun search(screen: Activity, text: String) {
        screen.requireViewById<EditText>(R.id.select_address_query).setText(text)
        Thread.sleep(400)
        Screens.pump()
    }
}
