package com.zenberel.delivery.ui.balance

import android.app.Application
import android.content.Context
import api.ApiBuilder
import com.zenberel.delivery.di.CourierDataFactory
import com.zenberel.delivery.di.CourierEntityFactory
import com.zenberel.delivery.di.CourierFullModelFactory
import com.zenberel.delivery.model.balance.local.Balance
import courier.CourierDao
import java.util.Locale
import lo.CourierApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import points.PointsFormatProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.session.SessionProvider
import requisites.CourierEntityDependency
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import stubserver.StubServer

/** Job 69: the courier's balances from the server, money and points, each shown with its own format. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BalancePresenterTest {

    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    @Test
    fun moneyAndPointsBalancesAreShownInTheirFormats() {
        val apiBuilder = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            gsonConfigurator = CourierDataFactory.create(CourierEntityFactory.create { NoRequisites },
                CourierFullModelFactory.create { NoRequisites }).get(),
            baseUrl = server.baseUrl()
        )
        val courier = CourierProvider(
            apiBuilder.build(CourierApi::class), NoCourierDao, TestDeviceId, GlobalErrorHandler(), {},
            context.getSharedPreferences("balance_test", Context.MODE_PRIVATE)
        ).loadCourier().blockingGet()
        val balances = courier.balances
        val view = RecordingView()
        val presenter = BalancePresenter(balances, CurrencyFormatUtils(Locale.US), PointsFormatProvider(Locale.US))

        presenter.attachView(view)
        assertEquals(listOf("Balance", "Points"), balances.map { it.name })
        assertEquals("Balance", view.subtitle)
        assertEquals(CurrencyFormatUtils(Locale.US).format(java.math.BigDecimal("1500.00")), view.title)

        presenter.selectBalance(balances.single { it.isPointsBalance })
        assertEquals("Points", view.subtitle)
        assertEquals("120", view.title)

        // The pager reporting the shown balance again changes nothing.
        view.updates = 0
        presenter.setPrimaryBalance(balances.single { it.isPointsBalance })
        assertEquals(0, view.updates)
    }

    private class RecordingView : BalanceView {
        var title = ""
        var subtitle = ""
        var updates = 0
        override fun showTitle(balance: String) { title = balance; updates++ }
        override fun showSubtitle(subtitle: String) { this.subtitle = subtitle }
        override fun showBalanceItem(item: Balance) = Unit
        override fun showBalanceDetails(item: Balance) = Unit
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
