/*
 * Tests the waiting-for-approval presenter against a stub server's page content. A real
 * WaitingPageApi client, signed in through the server state, backs a proxied provider. A proxied
 * view records the first argument of each call by method name, so a later call of the same method
 * replaces an earlier one. The test attaches the view and polls until content is visible and a
 * description has arrived. It then checks the texts and button visibilities, and finally checks
 * that the information action opens a URI rather than the in-app help.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import android.app.Application
import android.net.Uri
import android.os.Looper
import api.ApiBuilder
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import java.lang.reflect.Proxy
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
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.utils.ValueBox
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import stubserver.StubServer
import waitingpage.WaitingPageApi

/** The waiting page shows the server's text; its information link opens outside the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaitingForApprovalPresenterTest {

    /**
     * A new server for every test instance, since JUnit builds one instance per test; tearDown
     * stops it after each test.
     */
    private val server = StubServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun serverContentIsShownAndTheLinkOpens() {
        val api = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            baseUrl = server.baseUrl()
        ).createNewApi(WaitingPageApi::class.java)
        val calls = mutableMapOf<String, Any?>()
        // Keeps the first argument of the latest call for each method. No-argument calls store
        // null, so presence is checked with in, not by value.
        val view = proxy(WaitingForApprovalView::class.java) { name, args -> calls[name] = args?.firstOrNull(); null }
        // observeActions and observeContent each query the waiting page separately, so the server
        // is asked for it twice.
        val provider = proxy(WaitingPageProviderContract::class.java) { name, _ ->
            when (name) {
                "observeActions" -> api.queryPageContent("waiting")
                "observeContent" -> api.queryPageContent("waiting").map { ValueBox(it) }.toObservable()
                else -> null
            }
        }
        // The presenter gets an empty client config, and the test expects the delete-account
        // button to be hidden with it.
        val presenter = WaitingForApprovalPresenter(
            NoDeleteAccount, provider,
            AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, NoTranslations)
        )

        presenter.attachView(view)
        var waited = 0
        // Waits for both conditions, since visibility and description may arrive at different
        // times; 400 rounds of 25 ms cap the wait at about ten seconds.
        while (!(calls["setContentVisible"] == true && "setDescription" in calls) && waited++ < 400) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }

        // Compared through toString, because the recorded argument may be any CharSequence.
        assertEquals("Your documents are being checked", calls["setDescription"].toString())
        assertEquals("How it works", calls["setInformationButtonText"].toString())
        assertEquals(true, calls["setInformationButtonVisible"])
        assertEquals(false, calls["setDeleteAccountButtonVisible"])

        // Not the in-app help path: the link goes to the browser.
        presenter.onInformationClicked()
        // Compared as a parsed Uri, the type the view's openUri received.
        assertEquals(Uri.parse("https://example.com/help/approval"), calls["openUri"])
        assertTrue("openHelp" !in calls)
    }

    /**
     * Dynamic proxy for an interface. Object methods are invoked on the test instance, and every
     * other call goes to answer with its method name and raw arguments, which are null for
     * no-argument calls.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray())) else answer(method.name, args)
        } as T

    /**
     * Only the client config can be read: it is empty, with country RU. Every other config call
     * throws, so any route that reads them fails the test.
     */
    private object NoDeleteAccount : AppConfigSource {
        override fun getClientConfig() = LocalAppConfig(emptyList(), Country.RU)
        override fun getClientConfigResource() = throw UnsupportedOperationException()
        override fun refreshClientConfig() = throw UnsupportedOperationException()
        override fun getServerConfig() = throw UnsupportedOperationException()
        override fun getServerConfigResource() = throw UnsupportedOperationException()
        override fun refreshServerConfig() = throw UnsupportedOperationException()
    }

    /**
     * Empty translation source for AndroidStrings; refresh and invalidate do nothing.
     */
    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
