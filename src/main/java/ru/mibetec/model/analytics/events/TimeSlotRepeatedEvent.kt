/*
 * Event that sends a Joda LocalDate, a type string and repeatedShiftsCount under keys date, type
 * and number.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotRepeatedEvent(
    @AnalyticsParam("date")
    val date: LocalDate,
    @AnalyticsParam("type")
    val type: String,
    @AnalyticsParam("number")
    val repeatedShiftsCount: Int
) : Event("time_slot_repeated")
