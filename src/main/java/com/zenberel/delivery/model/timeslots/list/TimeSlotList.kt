/*
 * Slots and contracts for one date, both empty lists by default.
 */
package com.zenberel.delivery.model.timeslots.list

import timeslot.TimeslotSlot
import ru.mibetec.model.shared.contracts.ContractSummary

data class TimeSlotList(
    val slots: List<TimeslotSlot> = emptyList(),
    val contracts: List<ContractSummary> = emptyList(),
)
