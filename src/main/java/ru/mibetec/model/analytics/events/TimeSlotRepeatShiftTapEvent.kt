/*
 * Event for a repeat-shift tap that sends a Joda LocalDate under key date and a type string under
 * key type.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotRepeatShiftTapEvent(
    @AnalyticsParam("date")
    val date: LocalDate,
    @AnalyticsParam("type")
    val type: String,
) : Event("time_slot_repeat_shift_tap")
