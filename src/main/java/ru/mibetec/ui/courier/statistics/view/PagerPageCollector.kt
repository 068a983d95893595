/*
 * Turns page numbers emitted by a pager flow into option-selection events for the statistics
 * store. The view state is fixed at construction, so every comparison uses that snapshot's
 * selected index.
 */
package ru.mibetec.ui.courier.statistics.view

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEvent
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState

/**
 * A collector of current page numbers in a pager.
 */
class PagerPageCollector(
    private val viewState: CourierStatisticsViewState,
    private val store: CourierStatisticsStore
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        handlePageChange(value)
    }

    private fun handlePageChange(position: Int) {
        // A page equal to the selected index dispatches nothing.
        if (position != viewState.selectedOptionIndex) {
            // The page is used directly as an index into options, so page 2 selects options[2].
            val newSelectedOption = viewState.options[position]
            store.dispatch(StatisticsEvent.OptionSelected(newSelectedOption))
        }
    }
}
