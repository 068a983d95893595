package ru.mibetec.model.shared.contracts

import contracts.ContractId
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.timeslots.TimeSlotId

/** A data object representing a single contract with a limited set of data. */
data class ContractSummary(
    /** Contract `id` from the server. */
    val id: ContractId,

    /** An original timeslot id from which this contract was created. */
    val timeSlotId: TimeSlotId,

    /** Starting date and time of this contract. */
    val since: DateTime,

    /** Ending date and time of this contract. */
    val until: DateTime,

    /** Contract status indicating whether it is active completed or canceled. */
    val status: ContractStatus,

    /** Payment amount of this contract. */
    val payment: BigDecimal,

    /** Contract progress - a number of completed orders. */
    val completedOrdersCount: Int,

    /** Start location point for the contract if required. */
    val start: Point?,

    /** Finish location point for the contract if required */
    val finish: Point?,

    /** Courier confirmation state of this contract. */
    val confirmationState: ContractConfirmationState
) : Serializable
