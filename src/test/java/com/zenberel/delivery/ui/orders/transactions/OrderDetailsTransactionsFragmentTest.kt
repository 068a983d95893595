/*
 * Opens order 1004's details through OrderSteps against a stub server, switches to the
 * transactions tab, waits for its earnings text, then taps the invoice download button. One test
 * expects a started ACTION_VIEW intent with the PDF type. The other first sets has_invoice to
 * false on the server's stored order and expects the unknown-error dialog.
 */
package com.zenberel.delivery.ui.orders.transactions

import android.content.Intent
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderSteps
import my.delivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.Screens
import screens.ServerPort

/**
 * An order's transactions. The TRANSACTIONS tab of a completed order lists what the order moved on the
 * courier's balance, and its invoice is downloaded and opened as a PDF; an invoice the server no longer has is
 * reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class OrderDetailsTransactionsFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val serverPort = ServerPort()
    }

    /**
     * A new server per test instance, stopped after each test, so one test's edit to has_invoice
     * does not reach the other.
     */
    private val server = OrderSteps.serve(serverPort.port)

    @After
    fun stopServer() = server.stop()

    @Before
    fun signIn() = Screens.signIn(server)

    @Test
    fun transactionsAreListedAndTheInvoiceOpens() {
        val details = transactions()
        // The order's balance change is expected with its plus sign.
        assertTrue("+280" in Screens.texts(details))
        Screens.click(details, details.getString(R.string.order_details_transactions_download_invoice_btn))
        // Peeking does not consume the intent, so the nextStartedActivity call below still returns
        // it.
        OrderSteps.waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        val viewer = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
    }

    @Test
    fun anInvoiceTheServerNoLongerHasIsReported() {
        val details = transactions()
        // Changed after the tab has loaded, so only the download request meets the missing
        // invoice.
        OrderSteps.order(server, "1004").addProperty("has_invoice", false)
        Screens.click(details, details.getString(R.string.order_details_transactions_download_invoice_btn))
        OrderSteps.dialog(details.getString(R.string.error_unknown))
    }

    private fun transactions(): OrderDetailsActivity {
        val details = OrderSteps.open("1004")
        Screens.click(details, details.getString(R.string.tab_order_transactions))
        // The tab's content loads asynchronously; the earnings title marks it as ready.
        OrderSteps.waitUntil { "Order 1004 earnings" in Screens.texts(details) }
        return details
    }
}
