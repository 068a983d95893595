/*
 * Loads a calendar for a date range through the calendar API and turns the response into a
 * TimeSlotCalendar; it also reports the schedule as viewed. load maps each response through
 * toCalendar, which keeps the requested bounds and does not read them from the response.
 * markScheduleViewed refreshes the courier on success and only logs a failure.
 */
package com.zenberel.delivery.model.timeslots.calendar

import calendarapi.MarkTimeSlotListViewedApi
import calendarapi.TimeSlotCalendarApi
import calendarapi.TimeSlotCalendarResponse
import calendarapi.TimeSlotDayResponseMapper
import io.reactivex.Single
import org.joda.time.Days
import org.joda.time.LocalDate
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.courier.CourierProvider

class TimeSlotCalendarProvider(
    private val timeSlotCalendarApi: TimeSlotCalendarApi,
    private val markTimeSlotListViewedApi: MarkTimeSlotListViewedApi,
    private val provider: CourierProvider,
) {
    fun load(
        since: LocalDate,
        until: LocalDate,
    ): Single<TimeSlotCalendar> {
        return timeSlotCalendarApi.load(since, until).map { toCalendar(it, since, until) }
    }

    fun markScheduleViewed() {
        markTimeSlotListViewedApi.mark()
            .subscribe(
                {
                    provider.refreshCourier()
                },
                {
                    Log.logDebugWithError("Failed to mark day as viewed", it)
                },
            ).disposeQuietly()
    }

    private fun toCalendar(
        res: TimeSlotCalendarResponse,
        since: LocalDate,
        until: LocalDate,
    ): TimeSlotCalendar {
        // Days are keyed by date; if two days share a date, associateBy keeps the later one.
        val days = res.days.map { TimeSlotDayResponseMapper.toTimeSlotDay(it) }.associateBy { it.date }
        // A missing count becomes Days.ZERO; a count of 7 becomes Days.days(7).
        val visibilityDaysCount = res.timeSlotVisibilityDaysCount?.let { Days.days(it) } ?: Days.ZERO
        return TimeSlotCalendar(since, until, days, visibilityDaysCount)
    }
}
