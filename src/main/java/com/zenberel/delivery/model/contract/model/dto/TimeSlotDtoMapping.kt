/*
 * Maps a timeslot answer to the local Timeslot. The list fields go through TimeslotSlotMapper by
 * way of a TimeslotSlotDto. Only the id and the full tariff are taken straight from this DTO.
 */
package com.zenberel.delivery.model.contract.model.dto

import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.model.shared.timeslots.TimeSlotId
import timeslot.TimeslotSlotDto
import timeslot.TimeslotSlotMapper

/**
 * Throws when the id or a date is missing.
 */
fun TimeSlotDto.toTimeSlot(): Timeslot {
    // The arguments are positional and must follow TimeslotSlotDto's constructor order.
    val slot = TimeslotSlotMapper.toTimeslotSlot(
        TimeslotSlotDto(
            id, startDatetime, endDatetime, tagCodes, vehicleTypeId,
            approximateAmount, approximateCurrency, paymentAmount, paymentPerMinuteAmount,
        )
    )
    // A missing full tariff list becomes an empty list; each present entry is converted by
    // toApiTemplate.
    return Timeslot(
        id = TimeSlotId(id!!),
        since = slot.since,
        until = slot.until,
        tagCodes = slot.tagCodes,
        transportType = slot.transportType,
        payment = TimeslotDetails.Payment.from(slot),
        fullTariffDetails = fullTariffDetails.orEmpty().map { it.toApiTemplate() },
    )
}
