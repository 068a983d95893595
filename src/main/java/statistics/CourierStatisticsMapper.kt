/*
 * Converts the statistics DTO into PeriodStatistics, filling in a default for each missing or
 * unparsable value instead of failing. Period earnings become a date-to-amount map, which also
 * gives the start date when none is passed in. Each statistics line goes through
 * toLocalItemOrNull, so one malformed item is dropped without stopping the whole mapping.
 */
package statistics

import java.math.BigDecimal

import org.joda.time.LocalDate

import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.remote.ApiTemplateFactory
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import ru.mibetec.model.courier.statistics.local.PeriodStatistics
import ru.mibetec.model.courier.statistics.local.PeriodStatistics.PeriodStatisticsLine

fun CourierStatisticsDto.toLocalStatistics(
    periodLength: CourierStatisticsPeriod.Length,
    periodStart: LocalDate?
): PeriodStatistics {
    // Entries with a missing or unparsable date are dropped; a bad amount keeps the entry with
    // zero.
    val earningsByPeriod = totalEarningsByPeriod
        ?.mapNotNull { dto ->
            val date = runCatching { dto.periodStartDate?.let(LocalDate::parse) }.getOrNull()
            val amount = dto.totalEarnings?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            // toMap keeps the last amount when two entries share a date: two entries for one day
            // with 5 then 7 give 7.
            if (date != null) date to amount else null
        }
        ?.toMap()
        ?: emptyMap()

    // With no explicit start and no dated periods, the start is left unknown (null).
    return PeriodStatistics(
        periodLength = periodLength,
        // Without an explicit start, the latest reported period is used
        periodStartDate = periodStart ?: earningsByPeriod.keys.maxOrNull(),
        cashEarnings = cashEarnings?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        nonCashEarnings = nonCashEarnings?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        walletEarnings = walletEarnings?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        pointEarnings = pointEarnings?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        totalLastPeriodEarnings = totalLastPeriodEarnings?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        periodEarnings = earningsByPeriod,
        completedOrdersCount = completedOrdersCount ?: 0,
        onTimeOrdersCount = onTimeOrdersCount ?: 0,
        abandonedOrdersCount = abandonedOrdersCount ?: 0,
        completedSlotsCount = completedSlotsCount ?: 0,
        abandonedSlotsCount = abandonedSlotsCount ?: 0,
        incomeTitle = uiComponents?.incomeTitle?.let(ApiTemplateFactory::create)
            ?: ApiTemplate.BLANK,
        earningsByType = uiComponents?.earningsByType?.mapNotNull { it.toLocalItemOrNull() }.orEmpty(),
        ordersTitle = uiComponents?.ordersTitle?.let(ApiTemplateFactory::create)
            ?: ApiTemplate.BLANK,
        orders = uiComponents?.orderStatistics?.mapNotNull { it.toLocalItemOrNull() }.orEmpty(),
        timeSlotsTitle = uiComponents?.timeSlotsTitle?.let(ApiTemplateFactory::create)
            ?: ApiTemplate.BLANK,
        timeSlots = uiComponents?.timeSlotStatistics
            ?.mapNotNull { it.toLocalItemOrNull() }
            .orEmpty()
    )
}

/**
 * Wraps toLocalItem, which throws when a title or amount is missing, so the mapNotNull calls skip
 * that item.
 */
private fun StatisticsItemDto.toLocalItemOrNull(): PeriodStatisticsLine? {
    return try {
        toLocalItem()
    } catch (ex: Exception) {
        null
    }
}
