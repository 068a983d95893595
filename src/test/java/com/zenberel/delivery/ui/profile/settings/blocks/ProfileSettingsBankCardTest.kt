package com.zenberel.delivery.ui.profile.settings.blocks

import android.app.Application
import android.content.Context
import com.zenberel.delivery.model.bank_card.BankCardProviderFactory
import il.SdkInitializer
import java.net.URL
import lo.CourierApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.analytics.Analytics
import screens.TestCouriers
import stubserver.StubServer

/**
 * Job 63: the bank card block asks for the bank's card page (AddBankCardActivity shows it), the card entered there
 * is bound and shown masked; asking again while a card is bound is refused; the card is unbound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSettingsBankCardTest {

    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    @Before
    fun startSdks() {
        // As the application starts: Firebase (Crashlytics is told the courier's id); no analytics systems in tests.
        SdkInitializer.initialize(context)
        Analytics::class.java.getDeclaredField("systems").apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    @Test
    fun aCardIsBoundOnTheBanksPageAndUnbound() {
        val apiBuilder = TestCouriers.api(server)
        val courierProvider = TestCouriers.courierProvider(apiBuilder.build(CourierApi::class), context).also { it.update().blockingAwait() }
        val cards = BankCardProviderFactory().create(apiBuilder, courierProvider)

        val page = cards.requestBankCardBindingPage().blockingGet()
        // What the card form in the web view sends; the answer links to the success address.
        val answer = URL(page.bindingUrl + "&card_number=4111111111111111").readText()
        assertTrue(answer.contains(URL(page.successUrl).path))
        courierProvider.refreshCourier().blockingAwait()
        assertEquals(listOf("**** 1111"), courierProvider.courier!!.bankCardMaskedPans)

        val refused = runCatching { cards.requestBankCardBindingPage().blockingGet() }.exceptionOrNull()
        assertEquals(ApiErrorCode.CARD_ALREADY_BOUND, (refused as ApiException).error.primaryCode)

        cards.unbindBankCard().blockingAwait()
        courierProvider.refreshCourier().blockingAwait()
        assertTrue(courierProvider.courier!!.bankCardMaskedPans.isEmpty())
    }
}
