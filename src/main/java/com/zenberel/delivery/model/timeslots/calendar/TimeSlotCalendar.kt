/*
 * Holds a calendar window's days keyed by date, plus a visibility span in days.
 */
package com.zenberel.delivery.model.timeslots.calendar

import org.joda.time.Days
import org.joda.time.LocalDate

data class TimeSlotCalendar(
    val since: LocalDate,
    val until: LocalDate,
    val days: Map<LocalDate, TimeSlotDay> = emptyMap(),
    val timeSlotVisibilityDaysCount: Days = Days.ZERO,
) {
    /**
     * True if at least one day has activity, and false when there are no days.
     */
    fun hasAvailableSlots(): Boolean = days.any { (_, day) -> day.hasActivity }
}
