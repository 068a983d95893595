package com.zenberel.delivery.ui.timeslots.booking

import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import contracts.ContractId
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import java.io.Serializable
import org.joda.time.DateTime
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * A booking being made for one timeslot: its time, the chosen start and finish key points and the
 * similar timeslots on other days that are booked with it.
 */
data class TimeSlotBooking(
    val id: TimeSlotId,
    val startDateTime: DateTime,
    val finishDateTime: DateTime,
    val mode: TimeslotMode,
    val startKeyPointId: GeoKeyPointId?,
    val finishKeyPointId: GeoKeyPointId?,
    val isNeedOnlyStartedGeoKeypoint: Boolean,
    val similarTimeSlots: List<SimilarTimeslot> = emptyList(),
    /** The courier's contract for this slot, when it is already booked (repeat booking needs it). */
    val contractId: ContractId? = null,
) : Serializable
