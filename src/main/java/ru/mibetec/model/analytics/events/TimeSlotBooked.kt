/*
 * Time slot booking event carrying a Joda LocalDate and a free-form type string.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotBooked(
    @AnalyticsParam("date") val date: LocalDate,
    @AnalyticsParam("type") val type: String
) : Event("time_slot_booked")
