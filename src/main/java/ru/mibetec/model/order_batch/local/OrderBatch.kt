package ru.mibetec.model.order_batch.local

import com.google.gson.JsonObject
import dto.OrderBatchDto
import java.math.BigDecimal
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * Several orders offered and done together as one job: its orders, the stops ([addressPoints]) in the order they
 * are visited, the pay and the detail lines shown for it, and its state for the courier ([status]).
 * [sortOrder] is the batch's place in the list it was loaded with.
 */
data class OrderBatch(
    val id: Long,
    val status: Status,
    val vehicleTypeId: Int,
    val paymentAmount: BigDecimal,
    override val startDate: DateTime,
    val endDate: DateTime,
    override val nextDate: DateTime,
    val shortDetails: List<DetailItem>,
    val fullDetails: List<DetailItem>,
    val addressPoints: List<AddressPoint>,
    val orders: List<Order>,
    val abandonFee: BigDecimal?,
    val isAbandonAvailable: Boolean,
    val sortOrder: Int?,
    val weight: Int?,
    val buyoutAmount: BigDecimal?,
    override val taxiModeActivityRatingChangeOrderAccept: Int?,
    override val taxiModeActivityRatingChangeOrderReject: Int?,
    override val taxiModeActivityRatingChangeOrderWithdraw: Int?,
) : OrderListItem {

    enum class Status {
        AVAILABLE,
        ACTIVE,
        COMPLETED,
        CANCELED;

        companion object {
            /** Reads the server status ("available", "active", ...); an unknown status fails the mapping. */
            fun fromName(name: String): Status = values().first { it.name.equals(name, ignoreCase = true) }
        }
    }

    override val orderListType: OrderListItemType get() = OrderListItemType.BATCH

    override val uniqueId: Long get() = id

    override val firstAddressLocation: GeoPoint?
        get() = addressPoints.firstOrNull()?.let { GeoPoint(it.latitude, it.longitude) }

    companion object {
        /**
         * Builds the batch from the server's form. The orders are parsed as of [serverTimestamp] (the response time,
         * when known). A batch without id, status or dates fails; without a next date it is due at its start.
         */
        @JvmStatic
        fun fromDto(dto: OrderBatchDto, sortOrder: Int?, serverTimestamp: DateTime?): OrderBatch {
            val startDate = DateTime.parse(dto.startDate!!)
            return OrderBatch(
                id = dto.id!!,
                status = Status.fromName(dto.status!!),
                vehicleTypeId = dto.vehicleTypeId ?: 0,
                paymentAmount = dto.paymentAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                startDate = startDate,
                endDate = DateTime.parse(dto.endDate!!),
                nextDate = dto.nextDate?.let { DateTime.parse(it) } ?: startDate,
                shortDetails = dto.shortDetails.orEmpty().map { it.toDetailItem() },
                fullDetails = dto.fullDetails.orEmpty().map { it.toDetailItem() },
                addressPoints = dto.addressPoints.orEmpty().map { AddressPoint.fromDto(it) },
                orders = dto.orders.orEmpty().map { Order.getOrder(it, serverTimestamp) },
                abandonFee = dto.abandonFee?.let { BigDecimal(it) },
                isAbandonAvailable = dto.isAbandonAvailable ?: false,
                sortOrder = sortOrder,
                weight = dto.weight,
                buyoutAmount = dto.buyoutAmount?.let { BigDecimal(it) },
                taxiModeActivityRatingChangeOrderAccept = dto.taxiModeActivityRatingChangeOrderAccept,
                taxiModeActivityRatingChangeOrderReject = dto.taxiModeActivityRatingChangeOrderReject,
                taxiModeActivityRatingChangeOrderWithdraw = dto.taxiModeActivityRatingChangeOrderWithdraw,
            )
        }

        private fun JsonObject.toDetailItem(): DetailItem = DetailItem(JSONObject(toString()))
    }
}
