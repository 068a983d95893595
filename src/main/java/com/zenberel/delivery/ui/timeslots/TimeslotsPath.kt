package com.zenberel.delivery.ui.timeslots

import org.joda.time.LocalDate

/**
 * A place inside the timeslots tab, given by the part of an app link that starts with "timeslot"
 * or "contract" (for example "timeslots/2024-05-01", "timeslot/42" or "contract/7").
 */
sealed class TimeslotsPath(val link: String) {

    object Root : TimeslotsPath("timeslots")

    /** The timeslot list of one day. */
    class DaySchedule(val day: LocalDate) : TimeslotsPath("timeslots/$day")

    class TimeslotDetails(val timeSlotId: Long) : TimeslotsPath("timeslot/$timeSlotId")

    class ContractDetails(val contractId: Long) : TimeslotsPath("contract/$contractId")

    companion object {

        /** A link that names no known place, or a wrong id or date, opens the root. */
        fun fromLink(link: String): TimeslotsPath {
            val parts = link.trim('/').split('/')
            val arg = parts.getOrNull(1)
            return when (parts[0]) {
                "timeslot" -> arg?.toLongOrNull()?.let { TimeslotDetails(it) }
                "contract" -> arg?.toLongOrNull()?.let { ContractDetails(it) }
                "timeslots" -> arg?.let { runCatching { DaySchedule(LocalDate.parse(it)) }.getOrNull() }
                else -> null
            } ?: Root
        }
    }
}
