package timeslot

import org.joda.time.DateTime
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.timeslots.TimeSlotId
import java.math.BigDecimal

/**
 * A timeslot in a day list or a calendar day: its time, tags, transport and pay.
 */
data class TimeslotSlot(
    val timeSlotId: TimeSlotId,
    val since: DateTime,
    val until: DateTime,
    val tagCodes: List<String>,
    /** The vehicle type id the slot asks for, or null when any transport fits. */
    val transportType: Int?,
    val approximateAmount: BigDecimal,
    val approximateCurrency: String?,
    val fixAmount: BigDecimal,
    val perMinuteAmount: BigDecimal,
    /** The start points the slot can be taken from. */
    val keyPointIds: List<GeoKeyPointId> = emptyList(),
    /** False once the slot has no free place left. */
    val isAvailable: Boolean = true,
)
