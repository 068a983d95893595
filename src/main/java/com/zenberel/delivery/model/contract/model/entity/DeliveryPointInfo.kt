package com.zenberel.delivery.model.contract.model.entity

import org.joda.time.DateTime
import ru.mibetec.base.model.location.GeoPoint

/**
 * The point the courier returns to for manually assigned orders, and when they are expected
 * there. Stored as JSON by ContractEntityConverter.
 */
data class DeliveryPointInfo(
    val address: String,
    val point: GeoPoint,
    val color: String?,
    val hasCourierReturned: Boolean,
    val expectedArrivalDateTime: DateTime,
)
