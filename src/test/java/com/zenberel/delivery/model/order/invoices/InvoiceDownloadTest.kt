/*
 * Downloads invoices through an InvoiceProvider made by InvoiceProviderFactory, against a
 * StubServer started for each test and stopped after it. provider() signs a session into the
 * stub's state and points the API builder at the stub's base URL. One test checks the file names
 * for two orders and the PDF header bytes. The other expects an ApiException, thrown directly or
 * as the cause, for an order without an invoice.
 */
package com.zenberel.delivery.model.order.invoices

import android.app.Application
import api.ApiBuilder
import app.di.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.session.SessionProvider
import stubserver.StubServer

/** The order's invoice is downloaded from the server and kept as a PDF file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvoiceDownloadTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server, started with
     * port 0.
     */
    private val server = StubServer.start(0)
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    private fun provider(): InvoiceProvider {
        val builder = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            baseUrl = server.baseUrl()
        )
        return InvoiceProviderFactory().create(builder, app, ApiClient())
    }

    @Test
    fun invoicesOfTwoOrdersAreSavedUnderTheirIds() {
        val provider = provider()
        val completed = provider.download("1004").blockingGet()
        val active = provider.download("1003").blockingGet()

        assertEquals("Invoice_1004.pdf", completed.name)
        assertEquals("Invoice_1003.pdf", active.name)
        // copyOf(4) pads with zero bytes when the file is shorter than four bytes, so a short file
        // fails the comparison instead of throwing.
        assertTrue(String(completed.readBytes().copyOf(4)) == "%PDF")
    }

    @Test
    fun anOrderWithoutInvoiceFails() {
        val error = runCatching { provider().download("1001").blockingGet() }.exceptionOrNull()
        // The error may come as the ApiException itself or wrapped around it, so both it and its
        // cause are checked. The message shows what was actually caught, including null.
        assertTrue("got $error", error is ApiException || error?.cause is ApiException)
    }
}
