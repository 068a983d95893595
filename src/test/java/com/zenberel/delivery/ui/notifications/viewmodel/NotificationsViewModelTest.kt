package com.zenberel.delivery.ui.notifications.viewmodel

import android.app.Application
import android.os.Looper
import api.ApiBuilder
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.messages.notifications.NotificationsApi
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import java.util.Locale
import navigation.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import stubserver.StubServer

/** Job 80: the inbox lists the server's personal messages by day, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsViewModelTest {

    private val server = StubServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun messagesAreListedUnderTheirDays() {
        val api = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            baseUrl = server.baseUrl()
        ).build(NotificationsApi::class)
        val viewModel = NotificationsViewModel(
            NotificationsList(api),
            DateFormatter2(Locale.US),
            NoScreens,
            Router(),
            AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, NoTranslations),
        )

        viewModel.attach()
        var waited = 0
        while (viewModel.stateFlow.value.body !is NotificationsViewState.Body.Content && waited++ < 400) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }

        val body = viewModel.stateFlow.value.body
        assertTrue("no content: $body", body is NotificationsViewState.Body.Content)
        val items = (body as NotificationsViewState.Body.Content).items
        val messages = items.filterIsInstance<NotificationsViewState.ListItem.Notification>()
        assertEquals(
            listOf("Your payout has been sent", "New orders in the Center district", "Welcome to the courier app"),
            messages.map { it.text }
        )
        // Three different days: each message has its own header.
        assertEquals(3, items.filterIsInstance<NotificationsViewState.ListItem.Header>().size)
    }

    private object NoScreens : ScreenFactory {
        override fun createScreen(url: String): Screen = ActivityScreen { error("not opened here") }
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
