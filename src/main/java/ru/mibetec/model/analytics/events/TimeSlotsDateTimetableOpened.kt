/*
 * Timetable-opening event for one day, carrying that Joda LocalDate under the date key.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotsDateTimetableOpened(@AnalyticsParam("date") val date: LocalDate) :
    Event("time_slots_date_timetable_opened")
