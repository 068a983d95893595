package versionhistory

import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order

/**
 * One recorded version of an active order (table "OrderVersionHistoryRecord"), the order stored
 * serialized.
 */
data class OrderVersionEntity(
    val orderId: String,
    val orderVersion: Int,
    val recordDate: DateTime,
    val order: Order
)
