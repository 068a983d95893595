/*
 * Wraps the payment totals for an edited order, converting DTO values to BigDecimal and treating
 * null values as zero.
 */
package ru.mibetec.model.edit_order.local

import java.math.BigDecimal

import editorderapi.OrderChangesDto

data class EditOrderChanges(
    val paymentTotal: BigDecimal,
    val paymentPoints: BigDecimal
) {
    constructor(dto: OrderChangesDto) : this(
        paymentTotal = dto.paymentTotal?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
        paymentPoints = dto.paymentPoints?.let { BigDecimal(it) } ?: BigDecimal.ZERO
    )
}
