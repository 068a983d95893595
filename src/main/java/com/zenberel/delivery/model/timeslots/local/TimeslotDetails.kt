package com.zenberel.delivery.model.timeslots.local

import contracts.ContractId
import ru.mibetec.base.utils.isPositive
import timeslot.TimeslotSlot
import java.math.BigDecimal

/**
 * The parts a timeslot's details are shown from: how it pays, where it starts and ends, and how the
 * courier stands with it.
 */
object TimeslotDetails {

    sealed class Payment {
        /** A fixed amount plus a per-minute amount; either part may be zero. */
        data class FixWithPerMinute(val amount: BigDecimal, val amountPerMinute: BigDecimal) : Payment()

        /** A total that is marked with "≈" when isApproximateValue is set. */
        data class ApproximateAmount(val total: BigDecimal, val isApproximateValue: Boolean) : Payment()

        /** What a finished contract paid. */
        data class FinalAmount(val amount: BigDecimal) : Payment()

        companion object {
            /**
             * A positive approximate amount wins; otherwise the fixed plus per-minute payment.
             */
            fun from(slot: TimeslotSlot): Payment =
                if (slot.approximateAmount.isPositive()) {
                    ApproximateAmount(slot.approximateAmount, isApproximateValue = true)
                } else {
                    FixWithPerMinute(slot.fixAmount, slot.perMinuteAmount)
                }
        }
    }

    sealed class Status {
        object Available : Status()

        object Cancelled : Status()

        /** Booked by the courier under the contract id. */
        data class Active(val id: ContractId) : Status()

        object Finished : Status()
    }

    /** A start or finish point of the slot; a point without a name is not shown. */
    data class KeyPoint(val id: Long?, val name: String?)
}
