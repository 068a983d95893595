package com.zenberel.delivery.ui.timeslots.details

import android.os.Parcelable
import contracts.ContractId
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * What the details screen shows: a free timeslot (with the start point and day it was picked
 * from, when known) or the courier's contract.
 */
sealed class TimeslotDetailsArgs : Parcelable {

    @Parcelize
    data class ForTimeslot(val timeSlotId: Long, val keyPointId: Long?, val day: LocalDate?) : TimeslotDetailsArgs()

    @Parcelize
    data class ForContract(val contractId: Long) : TimeslotDetailsArgs()

    companion object {
        fun forTimeslot(id: TimeSlotId, keyPointId: GeoKeyPointId? = null, day: LocalDate? = null): TimeslotDetailsArgs =
            ForTimeslot(id.value, keyPointId?.value, day)

        fun forContract(id: ContractId): TimeslotDetailsArgs = ForContract(id.value)
    }
}
