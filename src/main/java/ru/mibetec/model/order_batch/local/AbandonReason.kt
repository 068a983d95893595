package ru.mibetec.model.order_batch.local

import orderbatchapi.OrderBatchAbandonReasonDto

/**
 * A reason the courier can give for abandoning an order batch.
 */
data class AbandonReason(
    val id: Long,
    val name: String,
) {
    /** A reason without an id or name fails the mapping. */
    constructor(dto: OrderBatchAbandonReasonDto) : this(dto.id!!, dto.name!!)
}
