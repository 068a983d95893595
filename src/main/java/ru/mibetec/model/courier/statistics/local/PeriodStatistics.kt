package ru.mibetec.model.courier.statistics.local

import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.DetailIcon

/**
 * The courier's statistics for one period ([periodLength] starting at [periodStartDate]), as the server reports
 * them: earnings by kind, the earnings of each recent period by its start date, order and time-slot counts, and
 * the server-built sections (a title and lines) for earnings, orders and time slots.
 */
data class PeriodStatistics(
    val periodLength: CourierStatisticsPeriod.Length,
    val periodStartDate: LocalDate?,
    val cashEarnings: BigDecimal,
    val nonCashEarnings: BigDecimal,
    val walletEarnings: BigDecimal,
    val pointEarnings: BigDecimal,
    val totalLastPeriodEarnings: BigDecimal,
    val periodEarnings: Map<LocalDate, BigDecimal>,
    val completedOrdersCount: Int,
    val onTimeOrdersCount: Int,
    val abandonedOrdersCount: Int,
    val completedSlotsCount: Int,
    val abandonedSlotsCount: Int,
    val incomeTitle: ApiTemplate,
    val earningsByType: List<PeriodStatisticsLine>,
    val ordersTitle: ApiTemplate,
    val orders: List<PeriodStatisticsLine>,
    val timeSlotsTitle: ApiTemplate,
    val timeSlots: List<PeriodStatisticsLine>,
) {
    // The names that the statistics screen reads.
    val totalEarnings: BigDecimal get() = totalLastPeriodEarnings
    val pointsEarnings: BigDecimal get() = pointEarnings
    val totalEarningsByPeriodStart: Map<LocalDate, BigDecimal> get() = periodEarnings
    val earningsTitle: ApiTemplate get() = incomeTitle
    val earningsLines: List<PeriodStatisticsLine> get() = earningsByType
    val ordersLines: List<PeriodStatisticsLine> get() = orders
    val timeslotsTitle: ApiTemplate get() = timeSlotsTitle
    val timeslotsLines: List<PeriodStatisticsLine> get() = timeSlots

    /**
     * One line of a section: an optional icon, a title and its value ([description]).
     */
    data class PeriodStatisticsLine(
        val icon: DetailIcon?,
        val title: ApiTemplate,
        val description: ApiTemplate,
    )
}
