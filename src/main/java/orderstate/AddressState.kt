package orderstate

import java.math.BigDecimal
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.model.order.local.Address

/**
 * One point of an order as the bottom-button rules see it, built by OrderMapper.mapAddress.
 */
class AddressState(
    val orderId: String,
    val id: String,
    val isExecutionStarted: Boolean,
    val isCheckInVisible: Boolean,
    val isFinished: Boolean,
    /** The point under way: execution started, not finished, no check-in left to send. */
    val isCurrent: Boolean,
    val notStartedCheckInPending: Boolean,
    val sequence: Int,
    val name: String?,
    val interval: String?,
    val isStart: Boolean,
    val isFinish: Boolean,
    val lat: Double,
    val lon: Double,
    val checkInMethods: List<Address.CheckInMethod>,
    val person: String?,
    val latenesMinutes: Int,
    val latenessPenaltyAmount: String?,
    val date: Date?,
    val arrivalDate: Date?,
    val timeSlotStartTime: Date?,
    val timeSlotEndTime: Date?,
    val timeSlotDeadline: Date?,
    val courierDuration: Duration?,
    val departTimerStartDate: DateTime?,
    val departTimerEndDate: DateTime?,
    val departPenaltyFeeAmount: BigDecimal,
    val startPaidWaitingDateTime: DateTime?,
    val freeWaitingMinutesTotal: Int,
    val isContractOrder: Boolean,
    val originalSequence: Int
) {
    val isDone: Boolean get() = isFinished
    val latenessMinutes: Int get() = latenesMinutes
    val latenessText: String? get() = latenessPenaltyAmount
    /** Arrived and still open, with no paid waiting at this point. */
    val isFreeWaitingAddress: Boolean get() = arrivalDate != null && !isFinished && startPaidWaitingDateTime == null
    /** Arrived and still open, paid waiting set (it starts when free waiting ends). */
    val isPaidWaitingAddress: Boolean get() = arrivalDate != null && !isFinished && startPaidWaitingDateTime != null
}
