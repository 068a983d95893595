/*
 * Checks how a server statistics payload, parsed by Gson into CourierStatisticsDto, becomes local
 * statistics through toLocalStatistics: amounts sent as strings, amounts that are bad or missing,
 * counts that are absent, and how the shown period start is chosen from the reported periods or an
 * explicit date.
 */
package statistics

import android.app.Application
import com.google.gson.Gson
import java.math.BigDecimal
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourierStatisticsMapperTest {

    /**
     * Parses raw JSON with a plain Gson, so each field reaches the mapper exactly as the server
     * would send it, strings included.
     */
    private fun dto(json: String) = Gson().fromJson(json, CourierStatisticsDto::class.java)

    @Test
    fun earningsArriveAsStringsAndBadOrMissingAmountsCountAsZero() {
        // Non-cash earnings are unparsable, wallet earnings and abandoned orders are absent, and
        // of three periods one lacks an amount and one has an unreadable date.
        val stats = dto(
            """{"cash_earnings": "1200.50", "non_cash_earnings": "abc", "completed_orders_count": 7,
               "total_earnings_by_period": [{"period_start_date": "2024-03-04", "total_earnings": "300"},
                                            {"period_start_date": "2024-03-11"},
                                            {"period_start_date": "not a date", "total_earnings": "5"}]}"""
        ).toLocalStatistics(CourierStatisticsPeriod.Length.WEEK, null)

        assertEquals(BigDecimal("1200.50"), stats.cashEarnings)
        assertEquals(BigDecimal.ZERO, stats.nonCashEarnings)
        assertEquals(BigDecimal.ZERO, stats.walletEarnings)
        assertEquals(7, stats.completedOrdersCount)
        assertEquals(0, stats.abandonedOrdersCount)
        // An undated period is dropped; a dated one without an amount counts as zero.
        assertEquals(mapOf(LocalDate(2024, 3, 4) to BigDecimal("300"), LocalDate(2024, 3, 11) to BigDecimal.ZERO), stats.periodEarnings)
        // Without an explicit start the latest reported period is the one shown.
        assertEquals(LocalDate(2024, 3, 11), stats.periodStartDate)
    }

    @Test
    fun anExplicitPeriodStartWins() {
        // The explicit start of 2024-01-01 is taken even though the only reported period begins
        // 2024-03-11.
        val stats = dto("""{"total_earnings_by_period": [{"period_start_date": "2024-03-11", "total_earnings": "1"}]}""")
            .toLocalStatistics(CourierStatisticsPeriod.Length.DAY, LocalDate(2024, 1, 1))
        assertEquals(LocalDate(2024, 1, 1), stats.periodStartDate)
    }

    @Test
    fun noDatedPeriodAndNoStartLeaveTheStartUnknown() {
        val stats = dto("""{"total_earnings_by_period": []}""").toLocalStatistics(CourierStatisticsPeriod.Length.WEEK, null)
        assertEquals(null, stats.periodStartDate)
    }
}
