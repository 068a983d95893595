package order

import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order

/**
 * One cached order (table "OrderRecord"): the order itself, stored serialized, with its type and
 * the time it was saved.
 */
data class OrderEntity(
    val orderId: String,
    val orderType: Order.Type,
    val lastUpdate: DateTime,
    val order: Order
)
