package com.zenberel.delivery.ui.timeslots.details

import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import contracts.ContractId
import org.joda.time.DateTime
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * A footer button of the details screen: its label and what a tap does.
 */
class TimeslotDetailsAction(val title: String, val type: Type) {

    sealed class Type {
        /** Confirm the pending booking of this contract. */
        class Confirm(val contractId: ContractId) : Type()

        /** The booking is already confirmed; the button only shows it. */
        object Confirmed : Type()

        /** Cancel the contract. */
        class Reject(val id: ContractId, val details: TimeslotDetailsData) : Type()

        /** Book the same slot on other days. */
        class Repeat(
            val timeslotId: TimeSlotId,
            val startDateTime: DateTime,
            val mode: TimeslotMode,
            val booking: TimeSlotBooking,
        ) : Type()

        /** Book the slot. */
        class Accept(val booking: TimeSlotBooking) : Type()
    }
}
