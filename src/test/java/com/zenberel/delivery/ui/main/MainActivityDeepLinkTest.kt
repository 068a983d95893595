package com.zenberel.delivery.ui.main

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.main.view.MainFragment
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment
import com.zenberel.delivery.ui.taking.flow.TakingFlowFragment
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowFragment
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
import screens.ClassServer
import screens.Screens

/**
 * A courier-app-links deep link resolves (through the manifest) to its screen: main-screen paths
 * to MainActivity and the tab they name, an order to its details, a batch to the batch details, help to the
 * help center. The orders tab's available page loads the server's list as it opens: the offline courier is told to go
 * online, the working one sees the available orders, neither an error, a no-internet text nor a Retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class MainActivityDeepLinkTest {

    companion object {
        private const val LINKS = "https://courier-service.example/courier-app-links/"
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Before
    fun signIn() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T12:00:00Z")
        Screens.signIn(server)
    }

    @Test
    fun eachKindOfLinkOpensItsScreen() {
        val profile = open(LINKS + "profile")
        assertEquals(MainActivity::class.java, profile.javaClass)
        assertTrue(shownTab(profile) is ProfileFlowFragment)
        assertTrue(Screens.texts(profile).contains("Ivan"))

        // The orders tab's available page loads by itself: the courier is offline, so the server hides the orders.
        val available = open(LINKS + "orders/available")
        assertTrue(shownTab(available) is TakingFlowFragment)
        val notWorking = listOf(Screens.app.getString(R.string.orders_hidden_not_working))
        assertTrue(Screens.texts(available).toString(), Screens.pumpUntil { errorsAndMessages(available) == notWorking })

        val order = open(LINKS + "order/1004")
        assertEquals(OrderDetailsActivity::class.java, order.javaClass)
        assertTrue(Screens.texts(order).toString(), Screens.texts(order).any { "1004" in it })

        val batch = open(LINKS + "batch/3001")
        assertEquals(OrderBatchDetailsActivity::class.java, batch.javaClass)
        assertTrue(Screens.texts(batch).toString(), Screens.texts(batch).any { "3001" in it })

        // The help link opens the help center with the server's topics.
        val help = open(LINKS + "help")
        assertEquals(HelpActivity::class.java, help.javaClass)
        assertTrue(Screens.pumpUntil { "Getting started" in Screens.texts(help) })
    }

    @Test
    fun aLinkToARunningMainScreenSwitchesOnlyToATabTheCourierHas() {
        val controller = Screens.launch<MainActivity>(MainActivity.createIntent(Screens.app))
        val main = controller.get()
        assertTrue(shownTab(main) is TakingFlowFragment)

        // The courier has no contract route: the link leaves the screen where it is.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(LINKS + "route")))
        Screens.pump()
        assertTrue(shownTab(main) is TakingFlowFragment)

        controller.newIntent(MainActivity.buildIntent(main, MainPath.fromTab(MainTab.TIMESLOTS)))
        Screens.pump()
        assertTrue(shownTab(main) is TimeslotsFlowFragment)
    }

    @Test
    // A phone tall enough for the batch's card and the order's row under it.
    fun theAvailablePageOfAWorkingCourierListsTheServersOrdersWithoutARetry() {
        Screens.record(server, "couriers", "id", "501").addProperty("working", true)
        try {
            Screens.app.getCourierProvider().update().blockingAwait()
            val available = open(LINKS + "orders/available")
            val page = Screens.fragments(available).filterIsInstance<AvailableOrdersListFragment>().single().requireView()
            // The rows as a user scrolls down the list.
            val shown = mutableSetOf<String>()
            assertTrue(shown.toString(), Screens.pumpUntil {
                shown += Screens.texts(page)
                Screens.scrollDown(page)
                shown.containsAll(listOf("Prospekt Mira, 40", "1001"))
            })
            assertEquals(emptyList<String>(), errorsAndMessages(available))
        } finally {
            Screens.record(server, "couriers", "id", "501").addProperty("working", false)
        }
    }

    /** The available page's error, no-internet and hidden-orders texts and its Retry, as shown. */
    private fun errorsAndMessages(activity: FragmentActivity): List<String> = Screens.texts(activity).filter {
        it in listOf(R.string.fetch_orders_unknown_error, R.string.internet_requared, R.string.retry, R.string.orders_hidden_not_working)
            .map(Screens.app::getString)
    }

    private fun shownTab(activity: FragmentActivity): Fragment {
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        return main.childFragmentManager.fragments.single { it.isVisible }
    }

    /** Resolves the link as Android does (the manifest's intent filters) and starts the screen it names. */
    private fun open(link: String): FragmentActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = Screens.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Screens.start(intent.setClassName(Screens.app, target))
    }
}
