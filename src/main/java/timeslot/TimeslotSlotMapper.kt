/*
 * Turns a time-slot DTO into the app's timeslot model. Dates are parsed by Joda's DateTime,
 * nullable amounts default to zero, and a missing availability flag counts as available.
 */
package timeslot

import org.joda.time.DateTime
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.timeslots.TimeSlotId
import java.math.BigDecimal

object TimeslotSlotMapper {

    /**
     * Throws when the id or a date is missing; missing tags and amounts become empty and zero.
     */
    fun toTimeslotSlot(dto: TimeslotSlotDto): TimeslotSlot = TimeslotSlot(
        timeSlotId = TimeSlotId(dto.id!!),
        since = DateTime(dto.startDatetime!!),
        until = DateTime(dto.endDatetime!!),
        tagCodes = dto.tagCodes.orEmpty(),
        transportType = dto.vehicleTypeId,
        approximateAmount = dto.approximateAmount.toAmount(),
        approximateCurrency = dto.approximateCurrency,
        fixAmount = dto.paymentAmount.toAmount(),
        perMinuteAmount = dto.paymentPerMinuteAmount.toAmount(),
        keyPointIds = dto.geoKeyPointIds.orEmpty().map { GeoKeyPointId(it) },
        isAvailable = dto.isAvailable ?: true,
    )

    /**
     * Null text and text that isn't a plain decimal both give zero: "12.50" becomes 12.50, but
     * "12,50" becomes 0.
     */
    private fun String?.toAmount(): BigDecimal = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
