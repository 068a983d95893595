/*
 * Immutable snapshot of the courier statistics screen: which period option is chosen, the lengths
 * offered, per-length summaries, the chosen period for each length, loading state per period, and
 * all-time totals. The maps are chained, so the selected option's length looks up a period in
 * selectedPeriodByLength, and that period keys its entry in statisticsByPeriod.
 */
package ru.mibetec.ui.courier.statistics.store

import api.error.ApiError
import java.math.BigDecimal
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Years
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import ru.mibetec.model.courier.statistics.local.PeriodStatistics

data class CourierStatisticsModelState(
    val selectedPeriodOption: PeriodOption,
    val availablePeriodLengths: List<CourierStatisticsPeriod.Length>,
    val summariesByPeriodLength: Map<CourierStatisticsPeriod.Length, SummaryState>,
    val selectedPeriodByLength: Map<CourierStatisticsPeriod.Length, CourierStatisticsPeriod>,
    val statisticsByPeriod: Map<CourierStatisticsPeriod, StatisticsState>,
    val earningsVisible: Boolean,
    val timeIntervalSinceRegistration: TimeIntervalSinceRegistration,
    val allTimeEarnings: BigDecimal,
    val allTimePointsEarnings: BigDecimal,
    val allTimeCompletedOrders: Int,
) {
    data class TimeIntervalSinceRegistration(
        val registrationDate: LocalDate,
        val today: LocalDate,
    ) {
        /**
         * Whole years from registration to today, for example 1 for someone registered one year,
         * two months and three days ago.
         */
        val years = Years.yearsBetween(registrationDate, today).years
        /**
         * Months are counted from the registration date plus the whole years, so the result is
         * only the leftover months (2 in the example).
         */
        val months = Months.monthsBetween(registrationDate.plusYears(years), today).months
        /**
         * Days are counted after adding both whole years and leftover months, giving the final
         * remainder (3 in the example).
         */
        val days = Days.daysBetween(
            registrationDate
                .plusYears(years)
                .plusMonths(months),
            today
        ).days
    }

    /**
     * For a RegularPeriod, the !! requires selectedPeriodByLength to hold an entry for its length;
     * a missing entry throws NullPointerException instead of returning null.
     */
    val selectedPeriod: CourierStatisticsPeriod?
        get() = when (val selectedPeriodOption = selectedPeriodOption) {
            is PeriodOption.RegularPeriod -> selectedPeriodByLength[selectedPeriodOption.length]!!
            PeriodOption.NonRegularPeriod -> null
        }

    sealed interface PeriodOption {
        data class RegularPeriod(val length: CourierStatisticsPeriod.Length) : PeriodOption

        object NonRegularPeriod : PeriodOption
    }

    sealed interface SummaryState {
        data class LoadingSummary(val stalled: Boolean) : SummaryState
        data class SummaryError(val error: ApiError) : SummaryState
        data class LoadedSummary(
            val totalEarningsByPeriodStart: Map<LocalDate, BigDecimal>,
        ) : SummaryState

        object EmptySummary : SummaryState
    }

    sealed interface StatisticsState {
        object Idle : StatisticsState
        data class LoadingState(val stalled: Boolean) : StatisticsState
        data class ErrorState(val error: ApiError) : StatisticsState
        data class LoadedState(val statistics: PeriodStatistics) : StatisticsState
    }
}
