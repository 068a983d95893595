/*
 * Snapshot of an order's abandon status, with its allowed methods, optional fee and optional ban
 * length.
 */
package ru.mibetec.model.order.local

import org.joda.time.DateTime

data class OrderAbandonState(
    val status: OrderAbandonStatus,
    val orderStart: DateTime,
    val nextStatusChange: DateTime?,
    val methods: List<OrderAbandonMethod>,
    val fee: Double?,
    val banMinutes: Int?
) {
    /**
     * Either automatic variant counts, so a list holding only AUTO_FEE_FREE still gives true.
     */
    val hasAutoMethod get() = methods.contains(OrderAbandonMethod.AUTO) || methods.contains(OrderAbandonMethod.AUTO_FEE_FREE)
}
