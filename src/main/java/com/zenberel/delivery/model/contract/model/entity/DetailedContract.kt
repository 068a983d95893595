package com.zenberel.delivery.model.contract.model.entity

import com.zenberel.delivery.model.contract.manualassign.local.ManualAssignOrder
import com.zenberel.delivery.model.timeslots.local.ContractConfirmationStateMapper
import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import contracts.ContractId
import org.joda.time.DateTime
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.timeslots.TimeSlotId
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.model.shared.Point
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.utils.getJSONArrayOrEmpty
import ru.mibetec.base.utils.getJSONObjectOrNull
import ru.mibetec.base.utils.mapJsonObjects
import java.math.BigDecimal

/**
 * The active contract as the route screens show it, read from a ContractEntity with its orders and
 * route points.
 */
data class DetailedContract(
    val id: ContractId,
    val startDateTime: DateTime,
    val finishDateTime: DateTime,
    /** True once a route point is active or done. */
    val isRouteStarted: Boolean,
    val timeslotMode: TimeslotMode,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    /** The first short tariff line, shown under the contract time. */
    val titleTemplate: ApiTemplate?,
    /** Set only while online mode is on. */
    val onlineCounterTemplate: ApiTemplate?,
    val hasCurrentEarnings: Boolean,
    val currentEarnings: BigDecimal,
    val paymentRows: List<PaymentRow>,
    val hasCompensation: Boolean,
    val guaranteedCompensation: BigDecimal,
    val accumulatedCompensation: BigDecimal,
    val totalCompensation: BigDecimal,
    val routeRulesTitle: String?,
    val routeRulesUrl: String?,
    val orders: List<ContractDetails>,
    val periods: List<ContractPeriod>,
    val canStartPointsInAnyOrder: Boolean,
    /** The ways the contract may be cancelled; none means it can't be. */
    val cancellationPoints: List<ContractEntity.AbandonMethod>,
    val isCancelFullCompensation: Boolean,
    val fullCancelCompensation: BigDecimal,
    val partialCancelCompensation: BigDecimal,
    val isManualAssignEnabled: Boolean,
    val manualAssignInfo: DeliveryPointInfo?,
    val manualAssignOrders: List<ManualAssignOrder>,
    val hasPointsCounter: Boolean,
    /** The points of the manually assignable orders. */
    val routePoints: List<ManualAssignOrder.Point>,
    val payoutDistributionData: PayoutDistributionData?,
    val fullTariffDetails: List<ApiTemplate>,
    /** The timeslot the contract was booked on. */
    val timeSlotId: TimeSlotId = TimeSlotId(0),
    /** From this instant on, cancelling the contract costs the abandon fee; null when never. */
    val abandonFeeApplyDateTime: DateTime? = null,
    /** The key points the contract starts and finishes at; null when the contract names none. */
    val startKeyPoint: Point? = null,
    val finishKeyPoint: Point? = null,
    /** The slots at the same hours on other days that the contract can be repeated on. */
    val similarTimeSlots: List<SimilarTimeslot> = emptyList(),
    val confirmationState: ContractConfirmationState = ContractConfirmationState.NOT_REQUIRED,
    val isConfirmationEnabled: Boolean = false,
    /** How many hours before the start the booking is to be confirmed. */
    val confirmationHours: Int? = null,
) {

    class PaymentRow(val title: ApiTemplate, val amount: ApiTemplate)

    class PayoutDistributionData(val title: ApiTemplate?, val items: List<Payout>) {
        class Payout(val label: String, val template: ApiTemplate)
    }
}

/**
 * Throws when the contract has no start or finish time.
 */
fun ContractEntity.toDetailedContract(): DetailedContract = DetailedContract(
    id = ContractId(id),
    startDateTime = DateTime(startedDateTime!!),
    finishDateTime = DateTime(finishedDateTime!!),
    isRouteStarted = periods.any {
        it.executionStatus == ExecutionStatus.ACTIVE || it.executionStatus == ExecutionStatus.COMPLETED
    },
    timeslotMode = TimeslotMode.fromValue(timeslotMode) ?: TimeslotMode.REGULAR,
    title = emptyRouteTitle,
    subtitle = emptyRouteSubtitle,
    description = emptyRouteDescription,
    titleTemplate = templates(rawShortTariffDetails).firstOrNull(),
    onlineCounterTemplate = if (isOnlineModeEnabled) template(onlineTimeInfo) else null,
    hasCurrentEarnings = isNewTimeslotTariff,
    currentEarnings = totalCourierPayment.toAmount(),
    paymentRows = objects(rawPaymentDetailsRows).map {
        DetailedContract.PaymentRow(ApiTemplate(it.getJSONObject("title")), ApiTemplate(it.getJSONObject("amount")))
    },
    hasCompensation = isCompositePaymentEnabled,
    guaranteedCompensation = baseGuaranteeAmount.toAmount(),
    accumulatedCompensation = passedPerMinuteGuaranteeAmount.toAmount(),
    totalCompensation = estimatedTotalGuaranteeAmount.toAmount(),
    routeRulesTitle = rulesTitle,
    routeRulesUrl = rulesUrl,
    orders = details,
    periods = periods,
    canStartPointsInAnyOrder = canStartPointExecutionInAnyOrder,
    cancellationPoints = contractAbandonMethods,
    isCancelFullCompensation = chargeAbandonFeeAsLate,
    fullCancelCompensation = contractLateAbandonFee.toAmount(),
    partialCancelCompensation = contractAbandonFee.toAmount(),
    isManualAssignEnabled = isReturnToStartPointSupposed,
    manualAssignInfo = startPointArrivalInfo,
    manualAssignOrders = manualAssignOrders,
    hasPointsCounter = isManualOrdersSelectionAllowed,
    routePoints = manualAssignOrders.flatMap { it.points },
    payoutDistributionData = json(rawPayoutDistributionDate)?.let { data ->
        DetailedContract.PayoutDistributionData(
            data.getJSONObjectOrNull("title")?.let { ApiTemplate(it) },
            data.getJSONArrayOrEmpty("items").mapJsonObjects {
                DetailedContract.PayoutDistributionData.Payout(it.getString("label"), ApiTemplate(it.getJSONObject("template")))
            }
        )
    },
    fullTariffDetails = templates(rawFullTariffDetails),
    timeSlotId = TimeSlotId(timeSlotId),
    abandonFeeApplyDateTime = abandonFeeApplyStart?.let { DateTime(it) },
    startKeyPoint = keyPoint(rawStartPoint),
    finishKeyPoint = keyPoint(rawFinishPoint),
    similarTimeSlots = objects(rawSimilarTimeSlots).map(::SimilarTimeslot),
    confirmationState = ContractConfirmationStateMapper().fromName(confirmationState),
    isConfirmationEnabled = isConfirmationEnabled,
    confirmationHours = confirmationPeriodStartBeforeContractStartHours,
)

private fun String?.toAmount(): BigDecimal = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO

/** "null", blank or non-object text gives null. */
private fun json(raw: String): JSONObject? = raw.trim().takeIf { it.startsWith("{") }?.let { JSONObject(it) }

private fun template(raw: String): ApiTemplate? = json(raw)?.let { ApiTemplate(it) }

private fun objects(raw: String): List<JSONObject> =
    raw.trim().takeIf { it.startsWith("[") }?.let { JSONArray(it).mapJsonObjects { obj -> obj } }.orEmpty()

private fun templates(raw: String): List<ApiTemplate> = objects(raw).map { ApiTemplate(it) }

/** The contract's start or finish as every contract carries it (its key point's id and name); none gives null. */
private fun keyPoint(raw: String): Point? = json(raw)?.let { Point.fromJson(it) }
