package com.zenberel.delivery.ui.orders.available.booking

import android.app.Application
import android.content.Context
import android.os.Looper
import api.ApiBuilder
import app.chat.ChatClient
import booking.SingleTapBookingApi
import io.reactivex.Observable
import java.time.OffsetDateTime
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale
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
import ru.mibetec.model.singletapbooking.local.SingleTapBookingProvider
import stubserver.StubServer

/** Job 28: the free times come from the server, and picking one opens the chat with the request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleTapBookingPresenterTest {

    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private val view = RecordingView()

    @After
    fun tearDown() = server.stop()

    @Test
    fun variantsFromTheServerArePickedIntoTheChat() {
        val api = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            baseUrl = server.baseUrl()
        ).create(SingleTapBookingApi::class)
        val strings = AndroidStrings(context, Locale.US, NoTranslations)
        val presenter = SingleTapBookingPresenter(DateFormatter2(Locale.US), NoChat, strings, SingleTapBookingProvider(api))

        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T10:00:00Z")
        presenter.attachView(view)
        // The end of the seed's one slot with room left, as a time of the device's zone.
        val variants = waitFor { view.variants }
        assertEquals(listOf(DateTime.parse("2026-12-16T13:00:00Z").withZone(DateTimeZone.getDefault()).toString("HH:mm")), variants)

        presenter.onVariantSelected(0)
        // The message names the time picked.
        assertEquals("Single tap booking message template ${variants[0]}", view.chatMessage)
        // A pick outside the shown list is a fault of the picker and is refused.
        assertTrue(runCatching { presenter.onVariantSelected(variants.size) }.isFailure)
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(screens.Screens.PATIENCE_MS / 25) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }

    private class RecordingView : SingleTapBookingView {
        var variants: List<String>? = null
        var chatMessage: String? = null
        override fun setTitle(text: String) = Unit
        override fun setAcceptButtonText(text: String) = Unit
        override fun showVariants(variants: List<String>) { this.variants = variants }
        override fun showLoading() = Unit
        override fun showMessage(text: String) = Unit
        override fun openChat(chat: ChatClient, message: String) { chatMessage = message }
    }

    private object NoChat : ChatClient {
        override fun initialize(context: Context) = Unit
        override fun start() = Unit
        override fun show() = Unit
        override fun setHidden(hide: Boolean) = Unit
        override val unreadCount: Int = 0
        override fun attachListener(): ChatClient.Handle = object : ChatClient.Handle { override fun release() = Unit }
        override fun observeUnreadCount(): Observable<Int> = Observable.never()
        override fun openChat(context: Context, initialMessage: String) = Unit
        override fun openChatFromUrl(url: String?, context: Context) = Unit
        override fun isPushFromChat(data: Map<String, String>, rawMessage: Any?): Boolean = false
        override fun onPush(data: Map<String, String>, message: Any?) = Unit
        override fun handleDeepLink(deepLink: String?): Boolean = false
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
