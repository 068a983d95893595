/*
 * Turns each statistics event into a new CourierStatisticsModelState by sending it to the handler
 * paired with its type. The when has no else branch, so every event subtype needs a branch here.
 */
package ru.mibetec.ui.courier.statistics.store

internal object StatisticsReducer : CourierStatisticsReducer() {
    /**
     * Returns whatever the chosen handler returns; it is given both the event and the current
     * state.
     */
    override fun reduce(
        msg: CourierStatisticsStore.StatisticsEvent,
        state: CourierStatisticsModelState
    ) = when (msg) {
        is CourierStatisticsStore.StatisticsEvent.FailedToLoadStatistics -> onFailedToLoadStatistics(msg, state)
        is CourierStatisticsStore.StatisticsEvent.OptionSelected -> onOptionSelected(msg, state)
        is CourierStatisticsStore.StatisticsEvent.PeriodSelected -> onPeriodSelected(msg, state)
        is CourierStatisticsStore.StatisticsEvent.RetryRequested -> onRetryRequested(msg, state)
        is CourierStatisticsStore.StatisticsEvent.StatisticsLoaded -> onStatisticsLoaded(msg, state)
        is CourierStatisticsStore.StatisticsEvent.StatisticsLoadingStalled -> onStatisticsLoadingStalled(msg, state)
        is CourierStatisticsStore.StatisticsEvent.ScreenShown -> onStarted(msg, state)
        is CourierStatisticsStore.StatisticsEvent.ScreenHidden -> onDestroyed(msg, state)
        is CourierStatisticsStore.StatisticsEvent.RefreshRequested -> onBackPressed(msg, state)
    }
}
