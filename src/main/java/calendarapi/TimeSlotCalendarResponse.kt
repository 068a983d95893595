package calendarapi

import com.google.gson.annotations.SerializedName
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotDay
import contractapi.ContractDto
import org.joda.time.LocalDate
import ru.mibetec.model.shared.contracts.toContractSummary
import timeslot.TimeslotSlotDto
import timeslot.TimeslotSlotMapper

/** The shift calendar: one entry per day, and how many days ahead the courier may see slots. */
class TimeSlotCalendarResponse(
    @SerializedName("days") val days: List<TimeSlotDayDto> = emptyList(),
    @SerializedName("time_slot_visibility_days_count") val timeSlotVisibilityDaysCount: Int? = null,
)

/** One calendar day (yyyy-MM-dd): the open slots, the courier's booked slots and contracts. */
class TimeSlotDayDto(
    @SerializedName("date") val date: String,
    @SerializedName("available_time_slots_count") val availableTimeSlotsCount: Int? = null,
    @SerializedName("booked_time_slots") val bookedTimeSlots: List<TimeslotSlotDto>? = null,
    @SerializedName("contracts") val contracts: List<ContractDto>? = null,
)

object TimeSlotDayResponseMapper {
    /** Missing counts and lists are read as none. */
    fun toTimeSlotDay(dto: TimeSlotDayDto): TimeSlotDay = TimeSlotDay(
        date = LocalDate.parse(dto.date),
        availableTimeSlotsCount = dto.availableTimeSlotsCount ?: 0,
        bookedTimeSlots = dto.bookedTimeSlots.orEmpty().map { TimeslotSlotMapper.toTimeslotSlot(it) },
        contracts = dto.contracts.orEmpty().map { it.toContractSummary() },
    )
}
