/*
 * An order filter. The DTO constructor throws if the id, name, applied flag or a recognized type
 * is missing, while value may stay null.
 */
package ru.mibetec.model.order_filter.local

import java.math.BigDecimal
import orderfilterapi.OrderFilterDto

data class OrderFilter(
    val id: Int,
    val type: OrderFilterType,
    val name: String,
    val isApplied: Boolean,
    val value: BigDecimal?
) {
    constructor(dto: OrderFilterDto) : this(
        dto.id!!,
        OrderFilterType.findByKey(dto.type)!!,
        dto.name!!,
        dto.isApplied!!,
        dto.value?.let { BigDecimal(it) }
    )
}
