/*
 * Pairs an order-list item with the origin of its change. Equality covers both fields, so the same
 * item changed by two different origins gives two unequal changes.
 */
package ru.mibetec.model.shared.order_list

class OrderListItemChange(
    val item: OrderListItem,
    val changedBy: Origin
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderListItemChange) return false
        if (item != other.item) return false
        if (changedBy != other.changedBy) return false
        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Standard 31-multiplier combination over the same two fields equals compares, keeping
        // hashing consistent with equality.
        result = 31 * result + changedBy.hashCode()
        return result
    }

    override fun toString(): String = "OrderListItemChange(item=$item, changedBy=$changedBy)"

    enum class Origin {
        LOCAL,
        DETAILS_UPDATE,
        BATCH_UPDATE,
        AVAILABLE_LIST_UPDATE,
        ACTIVE_LIST_UPDATE,
        COMPLETED_LIST_UPDATE,
    }
}
