package com.zenberel.delivery.model.messages.report

import android.app.Application
import api.ApiBuilder
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import report.ReportApi
import ru.mibetec.base.model.session.SessionProvider
import stubserver.StubServer

/** Job 78: a message to support is sent under its topic; an empty text is refused by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportProviderTest {

    private val server = StubServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun reportIsSentAndAnEmptyOneIsRefused() {
        val api = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            baseUrl = server.baseUrl()
        ).createNewApi(ReportApi::class.java)
        val reports = ReportProvider(api, null)

        assertNull(reports.sendReport(1, "The map does not load", null).blockingGet())
        assertNotNull(reports.sendReport(1, "   ", null).blockingGet())
    }
}
