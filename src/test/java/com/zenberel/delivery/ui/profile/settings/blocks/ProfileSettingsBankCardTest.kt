package com.zenberel.delivery.ui.profile.settings.blocks

import android.app.Application
import android.content.Context
import api.ApiBuilder
import com.zenberel.delivery.di.CourierDataFactory
import com.zenberel.delivery.di.CourierEntityFactory
import com.zenberel.delivery.di.CourierFullModelFactory
import com.zenberel.delivery.model.bank_card.BankCardProviderFactory
import courier.CourierDao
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
import requisites.CourierEntityDependency
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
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
        val apiBuilder = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            gsonConfigurator = CourierDataFactory.create(CourierEntityFactory.create { NoRequisites },
                CourierFullModelFactory.create { NoRequisites }).get(),
            baseUrl = server.baseUrl()
        )
        val courierProvider = CourierProvider(
            apiBuilder.build(CourierApi::class), NoCourierDao, TestDeviceId, GlobalErrorHandler(), {},
            context.getSharedPreferences("bank_card_test", Context.MODE_PRIVATE)
        ).also { it.update().blockingAwait() }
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

    private object NoCourierDao : CourierDao {
        override fun getCourier(): List<Courier> = emptyList()
        override fun insert(courier: Courier) = Unit
        override fun save(courier: Courier) = Unit
        override fun deleteById(id: Int) = Unit
    }

    private object TestDeviceId : DeviceIdProvider2 {
        override val deviceId: String = "test-device"
    }

    private val NoRequisites = CourierEntityDependency { emptyList() }
}
