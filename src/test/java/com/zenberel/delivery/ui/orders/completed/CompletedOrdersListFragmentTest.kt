package com.zenberel.delivery.ui.orders.completed

import android.content.Intent
import android.net.Uri
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.taking.home.TakingHomeFragment
import com.zenberel.delivery.ui.taking.home.TakingHomePagerAdapter
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CopyOnWriteArrayList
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
import screens.descendants

/**
 * The orders/completed link opens the Orders tab on its completed page, which lists the courier's
 * completed orders from the server; tapping one opens its details. A pull down on the list updates it and says so
 * (back on the main thread).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class CompletedOrdersListFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun theCompletedPageListsTheCompletedOrderAndOpensIt() {
        val link = Uri.parse("https://courier-service.example/courier-app-links/orders/completed")
        val main = Screens.start<MainActivity>(Intent(Intent.ACTION_VIEW, link).setClass(Screens.app, MainActivity::class.java))

        // The Orders tab's pager stands on the completed page.
        val home = Screens.fragments(main).filterIsInstance<TakingHomeFragment>().single()
        val pager = home.requireView().findViewById<ViewPager2>(R.id.pager)!!
        assertEquals(OrderPage.COMPLETED, (pager.adapter as TakingHomePagerAdapter).getPageAt(pager.currentItem))
        val page = Screens.fragments(main).filterIsInstance<CompletedOrdersListFragment>().single()
        val shown = Screens.texts(page.requireView())
        // 1004 is the courier's one completed order; 1003 is still active.
        assertTrue(shown.toString(), "1004" in shown && "1003" !in shown)

        // A pull down the list, as its layout hands it on when the user lets go.
        val errors = CopyOnWriteArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val pull = descendants(page.requireView()).filterIsInstance<SwipeRefreshLayout>().single()
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            Screens.pumpUntil { "Updated completed" in Screens.texts(page.requireView()) || errors.isNotEmpty() }
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(emptyList<Throwable>(), errors.toList())
        assertTrue("Updated completed" in Screens.texts(page.requireView()))

        Screens.click(page.requireView(), "1004")

        val next = shadowOf(main).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("1004", next.getStringExtra("order_id"))
    }

    /** A completed order new to the list has the next look at the list reload it, once. */
    @Test
    fun aNewlyCompletedOrderReloadsTheListOnce() {
        val lists = Screens.app.appComponent.getOrderListProvider()
        fun completed() = lists.observeCompletedOrders().blockingGet().map { it.id }.toSet()
        assertEquals(setOf("1004"), completed())

        // 1003 is completed on the server, and its details, loaded again, say so.
        val order = Screens.record(server, "orders", "order_id", "1003")
        order.addProperty("status", "completed")
        val details = Screens.app.appComponent.getOrderProvider().updateOrder("1003").test()
        Screens.pumpUntil { details.valueCount() == 1 }
        assertEquals(setOf("1003", "1004"), completed())

        // Active again on the server: the list, just reloaded, is not asked for again.
        order.addProperty("status", "active")
        assertEquals(setOf("1003", "1004"), completed())
    }
}
