/*
 * Turns a picked date into a statistics period of the length fixed at construction, starting on
 * that date, and dispatches it to the store as a period selection.
 */
package ru.mibetec.ui.courier.statistics.view

import org.joda.time.LocalDate
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEvent

/**
 * A function that handles a period date selection.
 */
class PeriodDateSelectedHandler(
    private val store: CourierStatisticsStore,
    private val periodLength: CourierStatisticsPeriod.Length
) : (LocalDate) -> Unit {

    override fun invoke(date: LocalDate) {
        // Wrapping the date in Specific makes the picked date itself the period's start.
        val period = CourierStatisticsPeriod(periodLength, CourierStatisticsPeriod.PeriodStart.Specific(date))
        store.dispatch(StatisticsEvent.PeriodSelected(period))
    }
}
