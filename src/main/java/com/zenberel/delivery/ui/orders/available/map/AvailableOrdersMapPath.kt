/*
 * Tells what the available-orders map shows: the overview or one chosen order list item.
 */
package com.zenberel.delivery.ui.orders.available.map

import ru.mibetec.model.shared.order_list.OrderListItem

sealed class AvailableOrdersMapPath {
    object OverviewPath : AvailableOrdersMapPath()
    data class OrderListItemPath(val item: OrderListItem): AvailableOrdersMapPath()
}
