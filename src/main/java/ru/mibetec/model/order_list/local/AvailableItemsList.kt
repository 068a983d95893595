/*
 * Holds the order list items, with an optional hidden reason, debt amount and refresh id.
 */
package ru.mibetec.model.order_list.local

import java.math.BigDecimal
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.shared.order_list.OrderListItem

data class AvailableItemsList(
    val items: List<OrderListItem>,
    val hiddenReason: OrdersHiddenReason?,
    val debt: BigDecimal?,
    val refreshId: String?,
)
