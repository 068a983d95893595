/*
 * Mode enum taken by OrderListProvider's mode-aware observe methods.
 */
package ru.mibetec.model.order_list

enum class OrderListItemsMode {
    MIXED,
    ONLY_BATCHES
}
