/*
 * Describes one calendar day: its open slot count, booked slots and contracts, all empty by
 * default.
 */
package com.zenberel.delivery.model.timeslots.calendar

import timeslot.TimeslotSlot
import org.joda.time.LocalDate
import ru.mibetec.model.shared.contracts.ContractSummary

data class TimeSlotDay(
    val date: LocalDate,

    val availableTimeSlotsCount: Int = 0,
    val bookedTimeSlots: List<TimeslotSlot> = emptyList(),
    val contracts: List<ContractSummary> = emptyList(),
) {
    /**
     * True if any of the three is non-empty; a day with zero open slots but one contract still
     * counts.
     */
    val hasActivity: Boolean
        get() = availableTimeSlotsCount > 0 || bookedTimeSlots.isNotEmpty() || contracts.isNotEmpty()
}
