/*
 * Loads a courier from a stub server through the real API client and hands its balances to the
 * presenter with US-locale formatters. A fake view records what the presenter writes. The test
 * checks the first balance shown on attach and a switch to the points balance. It also checks that
 * reporting the already shown balance again leaves the view untouched.
 */
package com.zenberel.delivery.ui.balance

import android.app.Application
import android.content.Context
import com.zenberel.delivery.model.balance.local.Balance
import java.util.Locale
import courierapi.CourierApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import points.PointsFormatProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import screens.TestCouriers
import stubserver.StubServer

/** The courier's balances from the server, money and points, each shown with its own format. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BalancePresenterTest {

    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    @Test
    fun moneyAndPointsBalancesAreShownInTheirFormats() {
        val apiBuilder = TestCouriers.api(server)
        val courier = TestCouriers.courierProvider(apiBuilder.build(CourierApi::class), context).loadCourier().blockingGet()
        val balances = courier.balances
        val view = RecordingView()
        val presenter = BalancePresenter(balances, CurrencyFormatUtils(Locale.US), PointsFormatProvider(Locale.US))

        presenter.attachView(view)
        assertEquals(listOf("Balance", "Points"), balances.map { it.name })
        assertEquals("Balance", view.subtitle)
        // The expected money text comes from the same formatter the presenter uses, so the check
        // does not depend on the exact US currency pattern for 1500.00.
        assertEquals(CurrencyFormatUtils(Locale.US).format(java.math.BigDecimal("1500.00")), view.title)

        presenter.selectBalance(balances.single { it.isPointsBalance })
        assertEquals("Points", view.subtitle)
        // The points balance shows as a plain number, with no currency formatting applied.
        assertEquals("120", view.title)

        // The pager reporting the shown balance again changes nothing.
        view.updates = 0
        presenter.setPrimaryBalance(balances.single { it.isPointsBalance })
        assertEquals(0, view.updates)
    }

    private class RecordingView : BalanceView {
        var title = ""
        var subtitle = ""
        /**
         * Counts showTitle calls; the last step resets it to 0 so that any redraw caused by
         * setPrimaryBalance would show up as a nonzero count.
         */
        var updates = 0
        override fun showTitle(balance: String) { title = balance; updates++ }
        override fun showSubtitle(subtitle: String) { this.subtitle = subtitle }
        override fun showBalanceItem(item: Balance) = Unit
        override fun showBalanceDetails(item: Balance) = Unit
    }
}
