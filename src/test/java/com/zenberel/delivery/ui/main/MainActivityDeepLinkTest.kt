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
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment
import com.zenberel.delivery.ui.taking.flow.TakingFlowFragment
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowFragment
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
 * Job 8: a courier-app-links deep link resolves (through the manifest) to its screen: main-screen paths
 * to MainActivity and the tab they name, an order to its details, a batch to the batch details, help to the
 * help center.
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
    fun signIn() = Screens.signIn(server)

    @Test
    fun eachKindOfLinkOpensItsScreen() {
        val profile = open(LINKS + "profile")
        assertEquals(MainActivity::class.java, profile.javaClass)
        assertTrue(shownTab(profile) is ProfileFlowFragment)
        assertTrue(Screens.texts(profile).contains("Ivan"))

        // The orders tab's available page; the device is online, so the page does not ask for the internet.
        val available = open(LINKS + "orders/available")
        assertTrue(shownTab(available) is TakingFlowFragment)
        assertFalse(Screens.texts(available).toString(), Screens.app.getString(R.string.internet_requared) in Screens.texts(available))

        val order = open(LINKS + "order/1004")
        assertEquals(OrderDetailsActivity::class.java, order.javaClass)
        assertTrue(Screens.texts(order).toString(), Screens.texts(order).any { "1004" in it })

        val batch = open(LINKS + "batch/3001")
        assertEquals(OrderBatchDetailsActivity::class.java, batch.javaClass)
        assertTrue(Screens.texts(batch).toString(), Screens.texts(batch).any { "3001" in it })

        // Job 77: the help link opens the help center with the server's topics.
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
