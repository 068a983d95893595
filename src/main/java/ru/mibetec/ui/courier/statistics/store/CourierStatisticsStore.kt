/*
 * Runs a courier statistics screen as a Store: its reducer, executor and state mapper are typed
 * over the model state, view state and the nested event, command and effect types declared here.
 * The initial model state is built from a courier snapshot, a clock and an initial period length.
 * The lifecycle hooks add a screen-shown event on attach and a screen-hidden event on destroy.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.tea.Component
import com.talledor.base.tea.Executor
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.Store
import api.error.ApiError
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import ru.mibetec.model.courier.statistics.local.PeriodStatistics
import time.Clock
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsCommand
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEffect
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEvent

/**
 * Reducer, executor, state mapper and runtime go straight to the base Store, while courier,
 * initialPeriodLength and clock are read only when building the initial state.
 */
class CourierStatisticsStore(
    reducer: Reducer<CourierStatisticsModelState, StatisticsEvent, StatisticsCommand>,
    executor: Executor<StatisticsEvent, StatisticsCommand, StatisticsEffect>,
    stateMapper: Component<CourierStatisticsModelState, CourierStatisticsViewState>,
    runtime: Store.Runtime,
    private val courier: Courier,
    private val initialPeriodLength: CourierStatisticsPeriod.Length,
    private val clock: Clock,
) : Store<
        CourierStatisticsModelState,
        CourierStatisticsViewState,
        StatisticsEvent,
        StatisticsCommand,
        StatisticsEffect,
        >(
    reducer = reducer,
    executor = executor,
    stateMapper = stateMapper,
    runtime = runtime,
) {

    /**
     * Both per-length maps in the initial state are keyed from this list, so a length left out
     * here gets neither a summary nor a current period entry.
     */
    private val periodLengths: List<CourierStatisticsPeriod.Length> = listOf(
        CourierStatisticsPeriod.Length.DAY,
        CourierStatisticsPeriod.Length.WEEK,
        CourierStatisticsPeriod.Length.MONTH,
    )

    // Every period length starts with no summary, pointing at its current period; the date range
    // runs from the courier's registration date (or today when unknown) up to today.
    override fun initialState(): CourierStatisticsModelState = CourierStatisticsModelState(
        CourierStatisticsModelState.PeriodOption.RegularPeriod(initialPeriodLength),
        periodLengths,
        periodLengths.associateWith { CourierStatisticsModelState.SummaryState.EmptySummary },
        periodLengths.associateWith { CourierStatisticsPeriod(it, CourierStatisticsPeriod.PeriodStart.UnboundedStart) },
        emptyMap(),
        !courier.courierEntity.isStatisticsHidden,
        CourierStatisticsModelState.TimeIntervalSinceRegistration(
            courier.registeredDate?.toLocalDate() ?: clock.today(),
            clock.today(),
        ),
        courier.statistics.earnedAllTime,
        courier.statistics.earnedAllTimePoints,
        courier.statistics.totalOrdersCount,
    )

    override fun onAttach() {
        super.onAttach()

        // ScreenShown is dispatched only after the base attach has run.
        dispatch(StatisticsEvent.ScreenShown)
    }

    override fun onDestroy() {
        super.onDestroy()

        // ScreenHidden is dispatched after the base destroy logic, not before it.
        dispatch(StatisticsEvent.ScreenHidden)
    }

    sealed interface StatisticsEvent {

        object ScreenShown : StatisticsEvent
        object ScreenHidden : StatisticsEvent

        object RetryRequested : StatisticsEvent
        object RefreshRequested : StatisticsEvent

        /**
         * Carries a full period (length plus start), unlike OptionSelected, which carries a
         * view-level option.
         */
        data class PeriodSelected(val period: CourierStatisticsPeriod) : StatisticsEvent
        data class OptionSelected(val option: CourierStatisticsViewState.Option) : StatisticsEvent

        /**
         * Names the period whose request is slow, so a slow request can be matched to its own
         * period.
         */
        data class StatisticsLoadingStalled(val period: CourierStatisticsPeriod) : StatisticsEvent
        data class StatisticsLoaded(val statistics: PeriodStatistics, val period: CourierStatisticsPeriod) : StatisticsEvent
        /**
         * Pairs the failed period with its ApiError so the failure can be tied to that period.
         */
        data class FailedToLoadStatistics(
            val period: CourierStatisticsPeriod,
            val error: ApiError,
        ) : StatisticsEvent

    }

    sealed interface StatisticsCommand {
        /**
         * Holds the raw ApiError, whereas the effect sent to the view carries only a message
         * string.
         */
        data class ShowLoadingError(val error: ApiError) : StatisticsCommand
        data class LoadStatistics(val period: CourierStatisticsPeriod) : StatisticsCommand

        /**
         * Neither this nor ReloadStatistics names a period, unlike LoadStatistics.
         */
        object ResetStatistics : StatisticsCommand
        object ReloadStatistics : StatisticsCommand
    }

    sealed interface StatisticsEffect {
        data class ShowError(val message: String) : StatisticsEffect
    }
}
