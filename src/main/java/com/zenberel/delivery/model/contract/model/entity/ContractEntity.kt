/*
 * Holds one contract's stored row and builds it from the server's contract answer, a timeslot and
 * the optional extras. create gives every non-null column a default when the answer lacks it: "0"
 * for amounts, empty text, false, or the timeslot's own value. JSON fields are kept as their text
 * through raw(). The orders and route points are kept off the row in details and periods. create
 * sets them, and outside code replaces them through applyItemInfo and applyItemMeta.
 */
package com.zenberel.delivery.model.contract.model.entity

import com.google.gson.JsonElement
import com.zenberel.delivery.model.contract.manualassign.local.ManualAssignOrder
import com.zenberel.delivery.model.contract.model.dto.TimeSlotDto
import contractapi.ContractDto
import org.joda.time.DateTime
import org.json.JSONArray
import responses.ContractExtrasDto
import responses.RoutePointDto
import java.math.BigDecimal

/**
 * The active contract as stored in the ContractEntity table: one property a column, amounts as
 * decimal text and the raw fields as the JSON text the server sent. Its orders (details) and route
 * points (periods) are stored in their own tables under the contract's id.
 */
class ContractEntity(
    val id: Long,
    val timeSlotId: Long,
    val isDropOffRequired: Boolean,
    val payment: String,
    val startedDateTime: String?,
    val rawStartPoint: String,
    val finishedDateTime: String?,
    val rawFinishPoint: String,
    val status: String,
    val group: String,
    val maxAllowedBuyoutAmount: String?,
    val contractAbandonFee: String?,
    val contractLateAbandonFee: String?,
    val chargeAbandonFeeAsLate: Boolean,
    /** Epoch millis. */
    val abandonFeeApplyStart: Long?,
    val contractAbandonMethods: List<AbandonMethod>,
    val baseGuaranteeAmount: String,
    val estimatedPerMinuteGuaranteeAmount: String,
    val estimatedTotalGuaranteeAmount: String,
    val passedPerMinuteGuaranteeAmount: String,
    val rulesTitle: String?,
    val rulesUrl: String?,
    val note: String?,
    val vehicleTypeId: Int,
    val emptyRouteTitle: String?,
    val emptyRouteSubtitle: String?,
    val emptyRouteDescription: String?,
    val timeslotMode: String,
    val isCompositePaymentEnabled: Boolean,
    val guaranteedAmount: String?,
    val guaranteedAmountPerMinute: String?,
    val manualAssignOrders: List<ManualAssignOrder>,
    val startPointArrivalInfo: DeliveryPointInfo?,
    val isReturnToStartPointSupposed: Boolean,
    val isManualOrdersSelectionAllowed: Boolean,
    val isNewTimeslotTariff: Boolean,
    val totalCourierPayment: String,
    val isTotalCourierPaymentApproximate: Boolean,
    val rawPayoutDistributionDate: String,
    val rawPaymentDetailsRows: String,
    val rawShortTariffDetails: String,
    val rawFullTariffDetails: String,
    val rawSimilarTimeSlots: String,
    val bookable: Boolean,
    val rawTagCodes: String,
    val isNeedOnlyStartedGeoKeypoint: Boolean,
    val isConfirmationEnabled: Boolean,
    val confirmationPeriodStartBeforeContractStartHours: Int?,
    val confirmationPeriodEndBeforeContractStartHours: Int?,
    val confirmationState: String,
    val isOnlineModeEnabled: Boolean,
    val goOnlineNotificationTitle: String,
    val onlineTimeInfo: String,
    val canStartPointExecutionInAnyOrder: Boolean,
) {

    /** The contract's orders. */
    var details: List<ContractDetails> = emptyList()
        // Only this class can assign it, so outside code replaces the list through applyItemInfo.
        private set

    /** The contract's route points. */
    var periods: List<ContractPeriod> = emptyList()
        // Only this class can assign it, so outside code replaces the list through applyItemMeta.
        private set

    // Replaces the whole order list; the row's columns stay as they are.
    fun applyItemInfo(details: List<ContractDetails>) {
        this.details = details
    }

    // Replaces the whole route-point list; the row's columns stay as they are.
    fun applyItemMeta(periods: List<ContractPeriod>) {
        this.periods = periods
    }

    // create matches server names to these constants ignoring case, so "auto_fee_free" becomes
    // AUTO_FEE_FREE; a name that matches no constant is dropped.
    enum class AbandonMethod {
        MANUAL,
        AUTO,
        AUTO_FEE_FREE,
    }

    companion object {

        /**
         * One converter serves every create call; it is the same class the DAO stores these fields
         * with, so text parsed here is in the stored format.
         */
        private val converter = ContractEntityConverter()

        /**
         * Builds the entity from the contract answer. Throws when the contract has no id; any
         * missing extra becomes empty, zero or false.
         */
        fun create(contract: ContractDto, timeslotShort: TimeSlotDto, extras: ContractExtrasDto?): ContractEntity {
            // A null extras is replaced by a fresh ContractExtrasDto, so every e.field read below
            // comes from that object instead of failing on null.
            val e = extras ?: ContractExtrasDto()
            // contract.id!! and, when the contract has no timeSlotId, timeslotShort.id!! throw on
            // null. The start and finish fall back to the timeslot's dates, and the vehicle type
            // comes only from the timeslot, 0 if missing. Manual-assign orders are parsed only
            // from a JSON array, else the list is empty. Arrival info is parsed only from a JSON
            // object, else null. The full tariff is Gson JSON, "[]" when missing. Tag codes become
            // JSON array text, so ["a","b"] is stored as ["a","b"]. abandonFeeApplyStart becomes
            // epoch millis through Joda's DateTime.
            return ContractEntity(
                id = contract.id!!,
                timeSlotId = contract.timeSlotId ?: timeslotShort.id!!,
                isDropOffRequired = e.isDropOffRequired == true,
                payment = contract.payment ?: ZERO,
                startedDateTime = contract.since ?: timeslotShort.startDatetime,
                rawStartPoint = contract.start.raw(),
                finishedDateTime = contract.until ?: timeslotShort.endDatetime,
                rawFinishPoint = contract.finish.raw(),
                status = contract.status.orEmpty(),
                group = e.group.orEmpty(),
                maxAllowedBuyoutAmount = e.maxAllowedBuyoutAmount,
                contractAbandonFee = e.contractAbandonFee,
                contractLateAbandonFee = e.contractLateAbandonFee,
                chargeAbandonFeeAsLate = e.chargeAbandonFeeAsLate == true,
                abandonFeeApplyStart = e.abandonFeeApplyStart?.let { DateTime(it).millis },
                contractAbandonMethods = e.contractAbandonMethods.orEmpty().mapNotNull { name ->
                    AbandonMethod.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
                },
                baseGuaranteeAmount = e.baseGuaranteeAmount ?: ZERO,
                estimatedPerMinuteGuaranteeAmount = e.estimatedPerMinuteGuaranteeAmount ?: ZERO,
                estimatedTotalGuaranteeAmount = e.estimatedTotalGuaranteeAmount ?: ZERO,
                passedPerMinuteGuaranteeAmount = e.passedPerMinuteGuaranteeAmount ?: ZERO,
                rulesTitle = e.rulesTitle,
                rulesUrl = e.rulesUrl,
                note = e.note,
                vehicleTypeId = timeslotShort.vehicleTypeId ?: 0,
                emptyRouteTitle = e.emptyRouteTitle,
                emptyRouteSubtitle = e.emptyRouteSubtitle,
                emptyRouteDescription = e.emptyRouteDescription,
                timeslotMode = e.timeslotMode.orEmpty(),
                isCompositePaymentEnabled = e.isCompositePaymentEnabled == true,
                guaranteedAmount = e.guaranteedAmount,
                guaranteedAmountPerMinute = e.guaranteedAmountPerMinute,
                manualAssignOrders = e.manualAssignOrders?.takeIf { it.isJsonArray }
                    ?.let { converter.fromStringToList(it.toString()) }.orEmpty(),
                startPointArrivalInfo = e.startPointArrivalInfo?.takeIf { it.isJsonObject }
                    ?.let { converter.fromStringToInfo(it.toString()) },
                isReturnToStartPointSupposed = e.isReturnToStartPointSupposed == true,
                isManualOrdersSelectionAllowed = e.isManualOrdersSelectionAllowed == true,
                isNewTimeslotTariff = e.isNewTimeslotTariff == true,
                totalCourierPayment = e.totalCourierPayment ?: ZERO,
                isTotalCourierPaymentApproximate = e.isTotalCourierPaymentApproximate == true,
                rawPayoutDistributionDate = e.payoutDistributionData.raw(),
                rawPaymentDetailsRows = e.paymentDetailsRows.raw(),
                rawShortTariffDetails = e.shortTariffDetails.raw(),
                rawFullTariffDetails = timeslotShort.fullTariffDetails
                    ?.let { com.google.gson.Gson().toJson(it) } ?: "[]",
                rawSimilarTimeSlots = e.similarTimeSlots.raw(),
                bookable = e.bookable == true,
                rawTagCodes = JSONArray(timeslotShort.tagCodes.orEmpty()).toString(),
                isNeedOnlyStartedGeoKeypoint = e.isNeedOnlyStartedGeoKeypoint == true,
                isConfirmationEnabled = e.isConfirmationEnabled == true,
                confirmationPeriodStartBeforeContractStartHours = e.confirmationPeriodStartBeforeContractStartHours,
                confirmationPeriodEndBeforeContractStartHours = e.confirmationPeriodEndBeforeContractStartHours,
                confirmationState = contract.confirmationState.orEmpty(),
                isOnlineModeEnabled = e.isOnlineModeEnabled == true,
                goOnlineNotificationTitle = e.goOnlineNotificationTitle.orEmpty(),
                onlineTimeInfo = e.onlineTimeInfo.raw(),
                canStartPointExecutionInAnyOrder = e.canStartPointExecutionInAnyOrder == true,
            ).also { entity ->
                entity.details = e.orders.orEmpty()
                // The children are set after construction because they are not columns. Each route
                // point DTO becomes a ContractPeriod through toPeriod below.
                entity.periods = e.routePoints.orEmpty().map { it.toPeriod() }
            }
        }

        /**
         * The default text for a missing amount, so amount columns that cannot be null hold "0"
         * instead.
         */
        private const val ZERO = "0"

        /** A missing or JSON-null element is stored as "null". */
        private fun JsonElement?.raw(): String = this?.toString() ?: "null"

        /**
         * Missing point and order ids become 0. The amount falls back to BigDecimal.ZERO when
         * missing or not a number: "12.50" gives 12.50 and "abc" gives 0. The time is hidden only
         * when isTimeHidden is true.
         */
        private fun RoutePointDto.toPeriod() = ContractPeriod(
            pointId = pointId ?: 0,
            orderId = orderId ?: 0,
            address = address,
            addressPrefix = subwayStationName,
            addressColor = subwayStationColor,
            time = estimatedArrivalDatetime?.let { DateTime(it) },
            lateTime = estimatedLateArrivalDatetime?.let { DateTime(it) },
            visitedTime = estimatedVisitedDatetime?.let { DateTime(it) },
            executionStatus = ExecutionStatus.fromValue(executionStatus),
            amount = compositePayAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            isTimeUnknown = isTimeHidden == true,
            deliveryStatus = PointDeliveryStatus.fromValue(pointDeliveryStatus),
        )
    }
}
