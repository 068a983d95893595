package ru.mibetec.ui.courier.statistics.view

import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEvent

/**
 * A function that handles a retry buttons click.
 */
class RetryClickHandler(private val store: CourierStatisticsStore) : () -> Unit {

    /**
     * Each click dispatches a new retry event, and repeated clicks are not filtered here.
     */
    override fun invoke() {
        store.dispatch(StatisticsEvent.RetryRequested)
    }
}
