/*
 * Calls CourierStatisticsReducer's failure handler directly, without a screen. The starting state
 * has the week selected, the week's summary loading and the day's empty. The same failure event is
 * applied three times: to that state, to a copy whose week summary is loaded, and to that copy
 * with a not-allowed error. The handler returns the new state paired with commands. The test
 * checks the error command from the first call and which summary ends up in the week slot each
 * time.
 */
package ru.mibetec.ui.courier.statistics

import api.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode
import java.math.BigDecimal
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.model.courier.statistics.local.CourierStatisticsPeriod
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsModelState
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsModelState.SummaryState
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsCommand
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsStore.StatisticsEvent
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsReducer

/** The statistics screen's load failures: reported for the selected period; only "not allowed" replaces loaded data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CourierStatisticsReducerTest {

    /**
     * Only day and week are offered; the same list keys the summaries and the per-length periods
     * below.
     */
    private val lengths = listOf(CourierStatisticsPeriod.Length.DAY, CourierStatisticsPeriod.Length.WEEK)
    /**
     * Built from the same length and start as the state's week entry, so the failure events refer
     * to that entry.
     */
    private val week = CourierStatisticsPeriod(CourierStatisticsPeriod.Length.WEEK, CourierStatisticsPeriod.PeriodStart.UnboundedStart)

    /**
     * The week summary is loading and the day's is empty, as just before a week load answers.
     */
    private val loading = CourierStatisticsModelState(
        CourierStatisticsModelState.PeriodOption.RegularPeriod(CourierStatisticsPeriod.Length.WEEK),
        lengths,
        mapOf(CourierStatisticsPeriod.Length.DAY to SummaryState.EmptySummary, CourierStatisticsPeriod.Length.WEEK to SummaryState.LoadingSummary(stalled = false)),
        lengths.associateWith { CourierStatisticsPeriod(it, CourierStatisticsPeriod.PeriodStart.UnboundedStart) },
        mapOf(week to CourierStatisticsModelState.StatisticsState.LoadingState(stalled = false)),
        true,
        CourierStatisticsModelState.TimeIntervalSinceRegistration(LocalDate(2020, 1, 1), LocalDate(2024, 3, 1)),
        BigDecimal.TEN,
        BigDecimal.ONE,
        3,
    )

    /** The screen's handlers; reduce itself only routes each event to one of them. */
    private val reducer = object : CourierStatisticsReducer() {
        // reduce is stubbed to throw, so the test must call the handler itself; any route through
        // reduce fails the test.
        override fun reduce(msg: StatisticsEvent, state: CourierStatisticsModelState) = error("not routed here")
    }

    @Test
    fun aFailedLoadIsReportedAndOnlyANotAllowedAnswerReplacesLoadedData() {
        // A default ApiError serves as the ordinary failure; the not-allowed case is built from an
        // explicit code below.
        val error = ApiError()
        // The handler returns a pair of the new state and the set of commands, destructured here.
        val (failed, commands) = reducer.onFailedToLoadStatistics(StatisticsEvent.FailedToLoadStatistics(week, error), loading)
        // The only command is ShowLoadingError, carrying the same error object.
        assertEquals(setOf(StatisticsCommand.ShowLoadingError(error)), commands)
        // Starting from loading, the failure turns the week summary into an error.
        assertTrue(failed.summariesByPeriodLength[CourierStatisticsPeriod.Length.WEEK] is SummaryState.SummaryError)

        // A loaded week summary with one day's total, to show that a later ordinary failure keeps
        // it.
        val summary = SummaryState.LoadedSummary(mapOf(LocalDate(2024, 2, 26) to BigDecimal.TEN))
        // Adding a pair to the map replaces only the week entry; the day entry stays empty.
        val loaded = loading.copy(summariesByPeriodLength = loading.summariesByPeriodLength + (CourierStatisticsPeriod.Length.WEEK to summary))
        val (kept, _) = reducer.onFailedToLoadStatistics(StatisticsEvent.FailedToLoadStatistics(week, error), loaded)
        // An ordinary failure leaves the loaded summary untouched.
        assertEquals(summary, kept.summariesByPeriodLength[CourierStatisticsPeriod.Length.WEEK])

        // An error whose codes include API_METHOD_NOT_ALLOWED.
        val notAllowed = ApiError(setOf(ApiErrorCode.API_METHOD_NOT_ALLOWED))
        val (replaced, _) = reducer.onFailedToLoadStatistics(StatisticsEvent.FailedToLoadStatistics(week, notAllowed), loaded)
        // This failure replaces even loaded data, with an error holding the same ApiError.
        assertEquals(SummaryState.SummaryError(notAllowed), replaced.summariesByPeriodLength[CourierStatisticsPeriod.Length.WEEK])
    }
}
