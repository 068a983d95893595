/*
 * Turns a domain Order into an OrderState with one AddressState per address, built by mapAddress.
 * Both methods ask the check-in provider about pending check-ins, and mapAddress also reads the
 * detailed contract for a matching time slot. No mutable state is kept, so results depend only on
 * the order and what the providers return at call time.
 */
package ordermapping

import android.text.TextUtils

import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.ui.orders.AddressTextUtils

import org.joda.time.Duration

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order

import orderstate.AddressState
import orderstate.OrderState

class OrderMapper(
    private val contractRepositoryContract: ContractProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatter: DateFormatter2,
    private val checkInProvider: CheckInProvider
) {
    /**
     * Address states keep the order of order.addresses; orderHasChanges passes through unchanged
     * as hasChanges.
     */
    fun mapOrder(order: Order, orderHasChanges: Boolean): OrderState {
        val addressesState =
            order.addresses.map {
                mapAddress(it, order)
            }
        // Photo flags stay raised only while the photo is outstanding: backpayment needs the
        // payment not yet complete, courier COD needs a null or empty photo URL. Pending check-ins
        // are queried with a null address id.
        return OrderState(
            id = order.id,
            addresses = addressesState,
            hasChanges = orderHasChanges,
            isOrderChangesConfirmationRequired = order.isOrderChangesConfirmationRequired,
            isAccepted = order.isAccepted,
            orderType = order.type,
            isBackpaymentPhotoRequired = order.isBackpaymentPhotoRequired && !order.isBackpaymentCompelete,
            backpaymentDetails = order.getBackPaymentDetails(),
            backpaymentAmount = order.backpayment,
            isCourierCodPaymentPhotoRequired = order.isCourierCodPaymentPhotoRequired && TextUtils.isEmpty(order.courierCodPaymentPhotoUrl),
            courierCodPaymentAmount = order.getDetailCurrencyCourierCodPayment(),
            isTakingModeEnabled = order.isTakingModeEnabled,
            isContractOrder = order.isContractOrder,
            hasPendingCheckIns = checkInProvider.hasPendingCheckIns(order.id, null)
        )
    }

    /**
     * Requires order.startAddress to be non-null, since the check-in hint dereferences it with !!
     * and throws otherwise. The contract is fetched again on every call, so once per address from
     * mapOrder.
     */
    fun mapAddress(address: Address, order: Order): AddressState {
        // Contract time slot whose id matches the address id
        val timeSlot = contractRepositoryContract.getDetailedContract()?.periods?.firstOrNull { it.pointId.toString() == address.id }
        // The check-in hint compares the start address id ignoring case, while isStart and
        // isFinish compare exactly. isCurrent needs execution started, not finished and no pending
        // check-in here. sequence is one-based (stored 0 becomes 1), originalSequence stays raw.
        // The interval gets a null start when the start date is missing or flagged empty. Both
        // slot end and deadline come from lateTime, and all slot fields are null without a match.
        return AddressState(
            orderId = order.id,
            id = address.id,
            isExecutionStarted = address.isExecutionStarted,
            isCheckInVisible = AddressTextUtils.needsCheckInHint(
                order.type === Order.Type.ACTIVE, address.isFinished, order.startAddress!!.id.equals(
                    address.id,
                    ignoreCase = true
                ), address.isExecutionStarted, order.startAddress!!.isFinished,
                checkInProvider.hasPendingCheckIns(order.id, address.id), checkInProvider.hasPendingCheckIns(order.id, order.startAddress!!.id),
                order.isContractOrder, address.isStartPointExecutionAllowed
            ),
            isFinished = address.isFinished,
            isCurrent = address.isExecutionStarted && !address.isFinished && !checkInProvider.hasPendingCheckIns(order.id, address.id),
            notStartedCheckInPending = checkInProvider.hasPendingCheckIns(order.id, address.id),
            sequence = address.sequence + 1,
            name = address.name,
            interval = dateFormatter.formatInterval(
                DateFormatter.IntervalFormat.FULL, if (address.courierStartDate == null || address.isEmptyTimeStart) null else address.courierStartDateTime, address.courierFinishDateTime
            ),
            isStart = order.startAddress.id == address.id,
            isFinish = order.finishAddress.id == address.id,
            lat = address.lat,
            lon = address.lon,
            checkInMethods = address.checkInMethods.orEmpty(),
            person = address.person,
            latenesMinutes = address.latenessMinutes,
            latenessPenaltyAmount = address.latenessPenaltyAmount?.let {
                // Zero maps to null like a missing amount, so 0 yields null while 150 yields
                // formatted currency.
                if (it.signum() != 0) {
                    currencyFormatUtils.formatCurrency(it)
                } else null
            },
            date = address.courierFinishDate ?: address.courierStartDate,
            arrivalDate = address.arrivalDateTime?.toDate(),
            timeSlotStartTime = timeSlot?.time?.toDate(),
            timeSlotEndTime = timeSlot?.lateTime?.toDate(),
            timeSlotDeadline = timeSlot?.lateTime?.toDate(),
            courierDuration = address.courierDurationSeconds?.let { Duration.standardSeconds(it.toInt().toLong()) },
            departTimerStartDate = address.departTimerStart,
            departTimerEndDate = address.departTimerEnd,
            departPenaltyFeeAmount = address.departPenaltyFeeAmountOrZero,
            startPaidWaitingDateTime = address.startPaidWaitingDateTime,
            freeWaitingMinutesTotal = address.freeWaitingMinutesTotal,
            isContractOrder = order.isContractOrder,
            originalSequence = address.sequence
        )
    }
}
