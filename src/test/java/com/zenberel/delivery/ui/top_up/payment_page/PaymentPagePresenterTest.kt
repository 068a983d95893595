/*
 * Covers topping up the balance through the payment page in two ways. The first test signs in
 * against the ClassServer test server, walks from the profile tab to the wallet and the top-up
 * activity, and checks both the app's minimum and the URL the web view loads, reading the server's
 * store of handed-out pages by reflection. The other tests build PaymentPagePresenter directly on
 * the test server's courier API, with interface proxies for config, A/B options and the
 * coordinator, and a RecordingView that keeps every URL and error the presenter reports. Before
 * every test the analytics systems list is emptied by reflection.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import app.abtest.AbTestProvider
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.top_up.TopUpBalanceProvider
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.Locale
import courierapi.CourierApi
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.model.abtesting.local.TopUpOptions
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.appconfig.AppConfigSource
import screens.ClassServer
import screens.Screens
import screens.TestCouriers

/**
 * From the wallet, a typed amount opens the server's payment page and one below the minimum is refused by the
 * app; leaving the page unpaid ends in the error message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class PaymentPagePresenterTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    /**
     * Sets the static field systems on Analytics to an empty list before each test, so logged
     * events go to no system.
     */
    @org.junit.Before
    fun noAnalyticsSystems() {
        // No analytics SDK in tests: the event log gets an empty list of systems.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The same strings are handed to the presenter, so the expected error text is built exactly as
     * the presenter builds its own.
     */
    private val strings = AndroidStrings(context, Locale.US, NoTranslations)

    @Test
    fun walletTopUpOfATypedAmountOpensThePaymentForm() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T10:00:00Z")
        Screens.signIn(server)
        Screens.loadConfigs()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab profile")
        Screens.click(main, "Profile sections wallet")
        Screens.click(main, "Top up button")
        // Robolectric only records the started activity; the test walks the recorded intents until
        // TopUpBalanceActivity's, and first throws if the sequence ends at null without one.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == TopUpBalanceActivity::class.java.name }
        val topUp = Screens.start<TopUpBalanceActivity>(opened)
        assertTrue(Screens.texts(topUp).containsAll(listOf("RM50", "RM100", "RM200")))

        // Below the server's minimum of 10: the app refuses it and asks the server nothing.
        val handedOut = topUps().size()
        submit(topUp, "5")
        val refusal = ShadowDialog.getLatestDialog()
        assertTrue(Screens.texts(refusal.window!!.decorView).contains("Top up amount manual is too small: RM10"))
        refusal.dismiss()
        assertEquals(handedOut, topUps().size())

        // The token in the URL keys the amount in the server's store, and "432.10" there shows the
        // amount arrived with both decimals as typed.
        submit(topUp, "432.10")
        val url = shadowOf(topUp.requireViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.startsWith(server.baseUrl() + "top-up-form?token="))
        assertEquals("432.10", topUps().get(url.substringAfter("token=")).asString)
    }

    private fun submit(topUp: TopUpBalanceActivity, amount: String) {
        topUp.requireViewById<EditText>(R.id.topUpManualAmountField).setText(amount)
        Screens.click(topUp, "Top up button")
    }

    /** The payment pages that the server has handed out and not yet been paid, by token. */
    private fun topUps() = server.state().javaClass.getDeclaredMethod("object", String::class.java)
        .apply { isAccessible = true }.invoke(server.state(), "top_ups") as com.google.gson.JsonObject

    @Test
    fun paymentPageOpensAndAnUnpaidPageFails() {
        val view = RecordingView()
        // Attaching the view starts the request; the URL comes back later, so waitFor polls for
        // it.
        val presenter = presenter(BigDecimal("100"))
        presenter.attachView(view)
        waitFor { view.urls.isNotEmpty() }
        assertTrue(view.urls.single(), view.urls.single().contains("top-up-form?token="))

        // The courier leaves the page without paying: the server sends the browser to the fail address.
        presenter.onUrlChanged(view.urls.single().replace("top-up-form", "top-up-failed"))
        // Turning the page's path into top-up-failed makes onUrlChanged report the unknown-error
        // string exactly once.
        assertEquals(listOf(strings.getString(R.string.top_up_error_unkown)), view.errors)
    }

    @Test
    fun negativeAmountIsRefusedByTheServer() {
        val view = RecordingView()
        // With ANY_AMOUNT from the A/B proxy the presenter takes -5; the test expects an error and
        // no page URL.
        presenter(BigDecimal("-5")).attachView(view)
        waitFor { view.errors.isNotEmpty() }
        assertTrue(view.urls.isEmpty())
    }

    /**
     * The courier is loaded and awaited before the presenter is built, so the provider already
     * holds it. The A/B proxy answers only getTopUpOptions, the config and coordinator proxies
     * answer null to every call, and the source is the first TopUpEvents.Source value.
     */
    private fun presenter(amount: BigDecimal): PaymentPagePresenter {
        val apiBuilder = TestCouriers.api(server)
        val courierProvider = TestCouriers.courierProvider(apiBuilder.build(CourierApi::class), context).also { it.loadCourier().blockingGet() }
        val anyAmount = proxy(AbTestProvider::class.java) { name -> if (name == "getTopUpOptions") TopUpOptions.ANY_AMOUNT else null }
        val noConfig = proxy(AppConfigSource::class.java) { null }
        return PaymentPagePresenter(
            noConfig, TopUpBalanceProvider(noConfig, anyAmount, courierProvider, apiBuilder), courierProvider, amount,
            TopUpEvents.Source.values().first(), proxy(PaymentPageCoordinator::class.java) { null }, strings
        )
    }

    /**
     * Polls every 25 ms, idling the main looper each round, for at most PATIENCE_MS / 25 rounds;
     * waited++ compares before adding, so the count is exactly that many. The final assert checks
     * the condition once more and fails with "condition not reached" on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        var waited = 0
        while (!condition() && waited++ < screens.Screens.PATIENCE_MS / 25) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertTrue("condition not reached", condition())
    }

    /**
     * Calls declared by Object run on the test instance itself; every interface method gets
     * answer's value for its name alone.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray())) else answer(method.name)
        } as T

    /**
     * Keeps each URL loaded and each error shown, in order; loader, success and web view
     * visibility calls are ignored.
     */
    private class RecordingView : PaymentPageView {
        val urls = mutableListOf<String>()
        val errors = mutableListOf<String>()
        override fun showError(message: String) { errors += message }
        override fun showLoader() = Unit
        override fun hideLoader() = Unit
        override fun showSuccess() = Unit
        override fun loadUrl(url: String) { urls += url }
        override fun hideWebView() = Unit
        override fun showWebView() = Unit
    }

    /**
     * Holds no translations and finds none for any code.
     */
    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
