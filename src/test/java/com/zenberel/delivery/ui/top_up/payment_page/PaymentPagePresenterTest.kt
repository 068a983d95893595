package com.zenberel.delivery.ui.top_up.payment_page

import android.app.Application
import android.content.Context
import android.os.Looper
import app.abtest.AbTestProvider
import com.zenberel.delivery.model.top_up.TopUpBalanceProvider
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Locale
import lo.CourierApi
import my.delivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.model.abtesting.local.TopUpOptions
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.appconfig.AppConfigSource
import screens.TestCouriers
import stubserver.StubServer

/** Job 72: the top-up opens the server's payment page; leaving it unpaid ends in the error message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentPagePresenterTest {

    @org.junit.Before
    fun noAnalyticsSystems() {
        // No analytics SDK in tests: the event log gets an empty list of systems.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private val strings = AndroidStrings(context, Locale.US, NoTranslations)

    @After
    fun tearDown() = server.stop()

    @Test
    fun paymentPageOpensAndAnUnpaidPageFails() {
        val view = RecordingView()
        val presenter = presenter(BigDecimal("100"))
        presenter.attachView(view)
        waitFor { view.urls.isNotEmpty() }
        assertTrue(view.urls.single(), view.urls.single().contains("top-up-form?token="))

        // The courier leaves the page without paying: the server sends the browser to the fail address.
        presenter.onUrlChanged(view.urls.single().replace("top-up-form", "top-up-failed"))
        assertEquals(listOf(strings.getString(R.string.top_up_error_unkown)), view.errors)
    }

    @Test
    fun negativeAmountIsRefusedByTheServer() {
        val view = RecordingView()
        presenter(BigDecimal("-5")).attachView(view)
        waitFor { view.errors.isNotEmpty() }
        assertTrue(view.urls.isEmpty())
    }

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

    private fun waitFor(condition: () -> Boolean) {
        var waited = 0
        while (!condition() && waited++ < 400) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertTrue("condition not reached", condition())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray())) else answer(method.name)
        } as T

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

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
