/*
 * Holds what the map shows: the orders, whether an update is running, and its refresh id. The
 * defaults describe an empty, idle map.
 */
package com.zenberel.delivery.ui.orders.available.map

import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem

class AvailableOrdersMapState(
    val items: List<OrderListItem> = emptyList(),
    val updating: Boolean = false,
    val refreshId: RefreshId? = null
)
