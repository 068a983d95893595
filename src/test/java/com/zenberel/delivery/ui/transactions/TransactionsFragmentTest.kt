/*
 * Drives the balance screen under Robolectric against one stub server shared by the class. Before
 * each test, the courier signs in through the server state and the courier is refreshed. Each test
 * then opens BalanceActivity with the courier's balances and polls until the transaction page of
 * one balance type has a view. The pages fill asynchronously, so helpers search the fragment's
 * view tree repeatedly through Screens.waitUntil. A row tap climbs to the RecyclerView's item
 * view, clicks it, and idles the main looper so the started activity can be read.
 */
package com.zenberel.delivery.ui.transactions

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.balance.BalanceActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens

/**
 * Transaction history. A balance's details list the balance's transactions from the server, and a
 * transaction opens its order's details; a balance without transactions says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TransactionsFragmentTest {

    /**
     * One ClassServer rule serves every test in the class; server reads the rule's server on each
     * access instead of caching it.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    /**
     * Read on each access, since Robolectric gives each test its own application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DApplication

    @Before
    fun signIn() {
        // The session is stored before the update, so the update runs for the signed-in courier.
        // blockingAwait holds setup until the courier is loaded, because transactionsOf reads its
        // balances.
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        // Robolectric's ConnectivityManager shadow is set to allow background data; the platform
        // call is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
    }

    @Test
    fun balanceTransactionOpensItsOrder() {
        val main = transactionsOf("main")

        // Polls until a TextView with exactly this text exists, because the rows appear only after
        // the server replies.
        val row = waitForView(main) { it is TextView && it.text.toString() == "Order 1004 earnings" }
        // The amount is matched loosely, by a leading plus sign and its digits, so currency
        // formatting does not affect the check.
        assertTrue(Screens.texts(main.requireView()).any { it.startsWith("+") && it.contains("280") })
        clickRow(row)

        // clickRow already idled the main looper, so the intent the tap started is recorded and
        // popped here.
        val next = shadowOf(main.requireActivity()).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("1004", next.getStringExtra("order_id"))
    }

    @Test
    fun balanceWithoutTransactionsShowsTheEmptyState() {
        val points = transactionsOf("points")

        // The empty-state view must be both found and shown; the list itself is then expected to
        // be GONE, not merely empty.
        waitForView(points) { it.id == R.id.noDataView && it.isShown }
        assertEquals(View.GONE, points.requireView().requireViewById<View>(R.id.recyclerView).visibility)
    }

    /** The balance screen as the wallet opens it, with a page of transactions per balance. */
    private fun transactionsOf(type: String): TransactionsFragment {
        // The courier loaded in signIn supplies the balances; !! fails the test if none was
        // loaded.
        val balances = app.getCourierProvider().getCourier()!!.balances
        val activity = Robolectric.buildActivity(BalanceActivity::class.java, BalanceActivity.createIntent(app, balances)).setup().get()
        lateinit var page: TransactionsFragment
        // Transaction pages are child fragments of the activity's fragments, so both levels are
        // flattened. A page counts only once its balance type matches and its view exists, because
        // callers call requireView on it.
        Screens.waitUntil {
            val pages = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<TransactionsFragment>()
            pages.firstOrNull { it.getBalance()?.type == type && it.view != null }?.also { page = it } != null
        }
        return page
    }

    private fun waitForView(fragment: TransactionsFragment, match: (View) -> Boolean): View {
        // Depth-first search that returns the first matching view, the root included, or null when
        // nothing matches.
        fun find(view: View): View? = when {
            match(view) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var found: View? = null
        // find is rerun on every poll because rows are added after the data arrives; found keeps
        // the hit so it can be returned.
        Screens.waitUntil { find(fragment.requireView()).also { found = it } != null }
        return found!!
    }

    /** A tap on the list row that holds the view. */
    private fun clickRow(view: View) {
        // Climbs from the matched view to the RecyclerView's direct child, which is the item view
        // that takes the tap. With no RecyclerView ancestor, the climb ends in a
        // ClassCastException at a parent that is not a View.
        var row = view
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        // Idling runs the work the click posted, so callers can read the started activity right
        // after.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
