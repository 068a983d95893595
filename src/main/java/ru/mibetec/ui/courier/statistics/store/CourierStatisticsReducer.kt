/*
 * Turns statistics screen events and the current model state into a new state and a set of
 * commands, without doing any work itself. The state keeps summaries keyed by period length,
 * statistics keyed by exact period, the selected option, and the last chosen period for each
 * length. Showing the screen, selecting a period or retrying marks entries as loading and emits
 * LoadStatistics. The later loaded, stalled and failed events then fill those entries in. The
 * "UnlessLoaded" helpers keep already loaded data in place, so cached results stay visible while a
 * reload runs.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.tea.Reducer
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsModelState.PeriodOption
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsModelState.StatisticsState
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsModelState.SummaryState
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState.Option
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod.PeriodStart
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsCommand
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEvent

abstract class CourierStatisticsReducer :
    Reducer<CourierStatisticsModelState, StatisticsEvent, StatisticsCommand> {

    /**
     * With the all-time option nothing is loaded. A regular option loads the period last chosen
     * for its length.
     */
    fun onStarted(msg: StatisticsEvent.ScreenShown, state: CourierStatisticsModelState) =
        perform {
            when (val option = state.selectedPeriodOption) {
                PeriodOption.NonRegularPeriod -> state to setOf()
                is PeriodOption.RegularPeriod -> {
                    // Precondition: selectedPeriodByLength has an entry for every length that a
                    // RegularPeriod can carry, otherwise this throws.
                    val period = state.selectedPeriodByLength[option.length]!!

                    val stateWithLoadingSummary =
                        state.putSummaryStateUnlessLoaded(
                            periodLengthToChange = period.length,
                            newSummaryState = SummaryState.LoadingSummary(stalled = false)
                        )

                    val stateWithLoadingStatistics =
                        stateWithLoadingSummary.putPeriodStateUnlessLoaded(
                            period, StatisticsState.LoadingState(stalled = false)
                        )

                    // LoadStatistics is emitted even when both entries were already loaded, so a
                    // cached period is still fetched again.
                    stateWithLoadingStatistics to
                        setOf(StatisticsCommand.LoadStatistics(period))

                }
            }
        }

    /**
     * Overwrites both entries unconditionally. The summary is keyed by the length reported in the
     * statistics, while the statistics entry is keyed by the requested period.
     */
    fun onStatisticsLoaded(msg: StatisticsEvent.StatisticsLoaded, state: CourierStatisticsModelState) =
        mutate {
            state.putSummaryState(
                periodLengthToChange = msg.statistics.periodLength,
                newSummaryState = SummaryState.LoadedSummary(msg.statistics.totalEarningsByPeriodStart)
            ).putPeriodState(
                periodToChange = msg.period,
                newPeriodState = StatisticsState.LoadedState(msg.statistics)
            )
        }

    fun onStatisticsLoadingStalled(
        msg: StatisticsEvent.StatisticsLoadingStalled,
        state: CourierStatisticsModelState
    ) =
        mutate {
            // Sets stalled = true only on entries that are still loading. Loaded or failed entries
            // pass through unchanged, so a late stall signal cannot hide data.
            state.let { maybeStalledState ->
                val summaryState = state.summariesByPeriodLength[msg.period.length]
                if (summaryState is SummaryState.LoadingSummary) {
                    state.putSummaryState(
                        periodLengthToChange = msg.period.length,
                        newSummaryState = summaryState.copy(stalled = true)
                    )
                } else maybeStalledState
            }.let { maybeStalledState ->
                val statisticsState = state.statisticsByPeriod[msg.period]
                // Reading from the original state is fine here, because the summary update above
                // leaves statisticsByPeriod untouched.
                if (statisticsState is StatisticsState.LoadingState) {
                    maybeStalledState.putPeriodState(
                        periodToChange = msg.period,
                        newPeriodState = statisticsState.copy(stalled = true)
                    )
                } else maybeStalledState
            }
        }

    fun onFailedToLoadStatistics(
        msg: StatisticsEvent.FailedToLoadStatistics,
        state: CourierStatisticsModelState
    ) =
        perform {
            // API_METHOD_NOT_ALLOWED replaces even loaded data with an error. Any other error
            // keeps loaded entries and marks only missing or loading ones as failed.
            val newState = if (msg.error.primaryCode == ApiErrorCode.API_METHOD_NOT_ALLOWED) {
                state.putSummaryState(
                    periodLengthToChange = msg.period.length,
                    newSummaryState = SummaryState.SummaryError(msg.error)
                ).putPeriodState(
                    periodToChange = msg.period,
                    newPeriodState = StatisticsState.ErrorState(error = msg.error)
                )
            } else {
                state.putSummaryStateUnlessLoaded(
                    periodLengthToChange = msg.period.length,
                    newSummaryState = SummaryState.SummaryError(msg.error)
                ).putPeriodStateUnlessLoaded(
                    periodToChange = msg.period,
                    newPeriodState = StatisticsState.ErrorState(error = msg.error)
                )
            }
            newState to setOf<StatisticsCommand>()
                .let { effects ->
                    val isSelectedPeriod = msg.period == state.selectedPeriod
                    // Checked on the state before this event, so a period that already had loaded
                    // statistics produces no error command, even when the branch above has just
                    // overwritten it.
                    val hasSelectedPeriodStatisticsLoadedState: Boolean =
                        state.statisticsByPeriod[msg.period] is StatisticsState.LoadedState

                    // Example: the selected period is still loading and fails, so ShowLoadingError
                    // is emitted. A failure for a background period, or for one already loaded,
                    // produces no command.
                    if (isSelectedPeriod && !hasSelectedPeriodStatisticsLoadedState) {
                        effects + StatisticsCommand.ShowLoadingError(error = msg.error)
                    } else effects
                }
        }

    fun onPeriodSelected(msg: StatisticsEvent.PeriodSelected, state: CourierStatisticsModelState) =
        perform {
            // Takes the first key in the loaded summary's map for this length. If the summary is
            // not loaded or has no keys, this is null and no Specific start can match it.
            val earliestPeriodStart =
                state.summariesByPeriodLength[msg.period.length]
                    .let { it as? SummaryState.LoadedSummary }
                    ?.totalEarningsByPeriodStart
                    ?.keys
                    ?.first()

            val selectedPeriod = when (val start = msg.period.start) {
                is PeriodStart.Specific -> {
                    // Example: if the summary's first key is date D and the event carries
                    // Specific(D), the selection becomes the same length with UnboundedStart.
                    if (start.date == earliestPeriodStart) {
                        CourierStatisticsPeriod(
                            length = msg.period.length,
                            start = PeriodStart.UnboundedStart
                        )
                    } else msg.period
                }
                else -> msg.period
            }

            changeSelectedPeriod(selectedPeriod, state)
        }

    fun onOptionSelected(msg: StatisticsEvent.OptionSelected, state: CourierStatisticsModelState) =
        perform {
            // All-time only switches the option and emits nothing. A regular option reuses the
            // period last chosen for that length, with the same non-null precondition as
            // onStarted.
            when (val option = msg.option) {
                is Option.AllTimeOption -> state.copy(selectedPeriodOption = PeriodOption.NonRegularPeriod) to setOf()
                is Option.PeriodOption -> changeSelectedPeriod(
                    period = state.selectedPeriodByLength[option.periodLength]!!,
                    state = state
                )
            }
        }

    private fun changeSelectedPeriod(
        period: CourierStatisticsPeriod,
        state: CourierStatisticsModelState
    ): Pair<CourierStatisticsModelState, Set<StatisticsCommand>> = perform {
        // Loading placeholders are written only where nothing is loaded yet. The period is stored
        // as the new choice for its length; since mapValues replaces only existing keys, a length
        // missing from the map is not added.
        val newState = state.putSummaryStateUnlessLoaded(
            periodLengthToChange = period.length,
            newSummaryState = SummaryState.LoadingSummary(stalled = false)
        ).putPeriodStateUnlessLoaded(
            periodToChange = period,
            newPeriodState = StatisticsState.LoadingState(stalled = false)
        ).copy(
            selectedPeriodOption = PeriodOption.RegularPeriod(length = period.length),
            selectedPeriodByLength = state.selectedPeriodByLength.mapValues { entry ->
                if (entry.key == period.length) period else entry.value
            }
        )
        // The load is requested every time, including for cached periods, so retrying or
        // reselecting always refreshes.
        val effects = setOf<StatisticsCommand>(
            StatisticsCommand.LoadStatistics(period = period)
        )
        newState to effects
    }

    // Reloads the currently selected period
    fun onRetryRequested(msg: StatisticsEvent.RetryRequested, state: CourierStatisticsModelState) =
        changeSelectedPeriod(state.selectedPeriod!!, state)

    /**
     * Keeps the state unchanged and emits only ReloadStatistics.
     */
    fun onDestroyed(msg: StatisticsEvent.ScreenHidden, state: CourierStatisticsModelState) =
        withCommand(state) {
            StatisticsCommand.ReloadStatistics
        }

    /**
     * Keeps the state unchanged and emits only ResetStatistics.
     */
    fun onBackPressed(msg: StatisticsEvent.RefreshRequested, state: CourierStatisticsModelState) =
        withCommand(state) {
            StatisticsCommand.ResetStatistics
        }

    /**
     * Only replaces an existing key. A length not yet present in summariesByPeriodLength is
     * silently left out, unlike putPeriodState.
     */
    private fun CourierStatisticsModelState.putSummaryState(
        periodLengthToChange: CourierStatisticsPeriod.Length,
        newSummaryState: SummaryState
    ) = this.copy(
        summariesByPeriodLength = this.summariesByPeriodLength.mapValues { (length, state) ->
            if (length == periodLengthToChange) newSummaryState else state
        }
    )

    /**
     * Leaves a LoadedSummary untouched. Any other value, including a missing one, is replaced.
     */
    private fun CourierStatisticsModelState.putSummaryStateUnlessLoaded(
        periodLengthToChange: CourierStatisticsPeriod.Length,
        newSummaryState: SummaryState
    ): CourierStatisticsModelState =
        if (this.summariesByPeriodLength[periodLengthToChange] !is SummaryState.LoadedSummary) {
            this.putSummaryState(
                periodLengthToChange = periodLengthToChange,
                newSummaryState = newSummaryState
            )
        } else this

    /**
     * Inserts the period if it is absent and replaces it otherwise, so statisticsByPeriod grows as
     * new periods are visited.
     */
    private fun CourierStatisticsModelState.putPeriodState(
        periodToChange: CourierStatisticsPeriod,
        newPeriodState: StatisticsState
    ) = this.copy(
        statisticsByPeriod = if (this.statisticsByPeriod.containsKey(periodToChange)) {
            this.statisticsByPeriod.mapValues { (period, state) ->
                if (period == periodToChange) newPeriodState else state
            }
        } else this.statisticsByPeriod + (periodToChange to newPeriodState)
    )

    /**
     * Leaves a LoadedState untouched. Absent, loading or error entries are replaced.
     */
    private fun CourierStatisticsModelState.putPeriodStateUnlessLoaded(
        periodToChange: CourierStatisticsPeriod,
        newPeriodState: StatisticsState
    ) = if (this.statisticsByPeriod[periodToChange] !is StatisticsState.LoadedState) {
        this.putPeriodState(
            periodToChange = periodToChange,
            newPeriodState = newPeriodState
        )
    } else this

}
