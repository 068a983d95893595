/*
 * One stored order list entry: its item type, which of two lists holds it, and its position.
 */
package ru.mibetec.model.order_list.storage

import ru.mibetec.model.shared.order_list.OrderListItemType

data class OrderListItemRecord(
    val id: Long,
    val itemType: OrderListItemType,
    val listType: ListType,
    val sortOrder: Int
) {
    enum class ListType {
        AVAILABLE_ITEMS,
        ACTIVE_ITEMS;
    }
}
