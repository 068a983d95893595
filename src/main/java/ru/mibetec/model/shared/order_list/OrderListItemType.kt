/*
 * Tells whether an order-list entry is a single order or a batch.
 */
package ru.mibetec.model.shared.order_list

enum class OrderListItemType {
    ORDER,
    BATCH,
}
