package com.zenberel.delivery.model.contract.model.entity

import org.joda.time.DateTime
import java.math.BigDecimal

/**
 * One point of the contract's route, stored as a row of the RoutePointEntity table (columns in
 * brackets) under its contract.
 */
class ContractPeriod(
    /** [pointId] */
    val pointId: Int,
    /** [orderId] */
    val orderId: Long,
    /** [address] */
    val address: String?,
    /** [subwayStationName] */
    val addressPrefix: String?,
    /** [subwayStationColor], hex without "#". */
    val addressColor: String?,
    /** [estimatedArrivalDatetime] */
    val time: DateTime?,
    /** [estimatedLateArrivalDatetime] */
    val lateTime: DateTime?,
    /** [estimatedVisitedDatetime] */
    val visitedTime: DateTime?,
    /** [executionStatus] */
    val executionStatus: ExecutionStatus?,
    /** [compositePayAmount] */
    val amount: BigDecimal,
    /** [isTimeHidden] */
    val isTimeUnknown: Boolean,
    /** [pointDeliveryStatus] */
    val deliveryStatus: PointDeliveryStatus?,
) {
    /** [parentId]: the contract's id, set before the row is written. */
    var contractId: Int? = null
}
