package ru.mibetec.ui.courier.statistics

import api.error.ApiError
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

/** Job 57: opening the statistics loads the selected period; a failed load of it is reported once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CourierStatisticsReducerTest {

    private val lengths = listOf(CourierStatisticsPeriod.Length.DAY, CourierStatisticsPeriod.Length.WEEK)
    private val week = CourierStatisticsPeriod(CourierStatisticsPeriod.Length.WEEK, CourierStatisticsPeriod.PeriodStart.UnboundedStart)

    private val initial = CourierStatisticsModelState(
        CourierStatisticsModelState.PeriodOption.RegularPeriod(CourierStatisticsPeriod.Length.WEEK),
        lengths,
        lengths.associateWith { SummaryState.EmptySummary },
        lengths.associateWith { CourierStatisticsPeriod(it, CourierStatisticsPeriod.PeriodStart.UnboundedStart) },
        emptyMap(),
        true,
        CourierStatisticsModelState.TimeIntervalSinceRegistration(LocalDate(2020, 1, 1), LocalDate(2024, 3, 1)),
        BigDecimal.TEN,
        BigDecimal.ONE,
        3,
    )

    /** The screen's handlers; reduce itself only routes each event to one of them. */
    private val reducer = object : CourierStatisticsReducer() {
        override fun reduce(msg: StatisticsEvent, state: CourierStatisticsModelState) = error("not routed here")
    }

    @Test
    fun openingLoadsTheSelectedPeriodAndAFailureIsShown() {
        val (loading, commands) = reducer.onStarted(StatisticsEvent.ScreenShown, initial)
        assertEquals(setOf(StatisticsCommand.LoadStatistics(week)), commands)
        assertEquals(SummaryState.LoadingSummary(stalled = false), loading.summariesByPeriodLength[CourierStatisticsPeriod.Length.WEEK])
        assertEquals(SummaryState.EmptySummary, loading.summariesByPeriodLength[CourierStatisticsPeriod.Length.DAY])

        val error = ApiError()
        val (failed, failCommands) = reducer.onFailedToLoadStatistics(StatisticsEvent.FailedToLoadStatistics(week, error), loading)
        assertEquals(setOf(StatisticsCommand.ShowLoadingError(error)), failCommands)
        assertTrue(failed.summariesByPeriodLength[CourierStatisticsPeriod.Length.WEEK] is SummaryState.SummaryError)
    }
}
