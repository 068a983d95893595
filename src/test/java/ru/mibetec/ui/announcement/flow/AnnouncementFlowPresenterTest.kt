package ru.mibetec.ui.announcement.flow

import android.app.Application
import android.os.Looper
import androidx.room.Room
import api.ApiBuilder
import com.zenberel.delivery.db.CourierDatabase
import com.zenberel.delivery.model.announcement.AnnouncementProviderFactory
import navigation.Router
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.session.SessionProvider
import stubserver.StubServer
import time.Clock

/** Job 23: the unread announcement is shown; agreeing marks it read on the server and the flow closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnouncementFlowPresenterTest {

    private val server = StubServer.start(0)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CourierDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val apiBuilder = ApiBuilder(
        sessionProvider = SessionProvider().apply { session = server.state().signIn() },
        baseUrl = server.baseUrl()
    )

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun agreedAnnouncementIsReadOnTheServer() {
        val view = RecordingView()
        val presenter = AnnouncementFlowPresenter(Router(), provider())
        presenter.attachView(view)
        waitFor { presenter.runCatching { getAnnouncement() }.isSuccess }
        assertEquals("Rules have been updated", presenter.getAnnouncement().text)

        presenter.openUrl("https://example.com/rules")
        assertEquals(listOf("https://example.com/rules"), view.urls)

        presenter.close()
        waitFor { view.closed > 0 }

        // A later start finds nothing unread and closes at once.
        val again = RecordingView()
        AnnouncementFlowPresenter(Router(), provider()).attachView(again)
        waitFor { again.closed > 0 }
    }

    private fun provider() = AnnouncementProviderFactory().createProvider(apiBuilder, db.wrapper, FixedClock)

    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue("condition not reached", condition())
    }

    private class RecordingView : AnnouncementFlowView {
        val urls = mutableListOf<String>()
        var closed = 0
        override fun openUrl(url: String) { urls += url }
        override fun close() { closed++ }
    }

    private object FixedClock : Clock {
        override fun now(): DateTime = DateTime.parse("2026-12-16T10:00:00Z")
    }
}
