/*
 * Read-only extensions that wrap an order's raw contract id, require its id for display, and
 * format its taxi rating change with an explicit sign.
 */
package ru.mibetec.model.order.local

import contracts.ContractId
import ru.mibetec.model.shared.requireValue

/// Extensions

val Order.contractId: ContractId?
    get() = rawContractId?.let { rawValue -> ContractId(rawValue) }

val Order.displayId: String
    get() {
        return requireValue(this.id)
    }

fun Order.toContractId(): ContractId? = contractId

fun Order.toDisplayId(): String = displayId

fun Order.formatTaxiRating(): String? {
    return taxiModeActivityRatingChangeOrderWithdraw?.let {
        formatRating(it.toInt())
    }
}


/**
 * Example: 3 gives "+3", -2 gives "-2", and 0 gives "0" with no sign.
 */
private fun formatRating(rating: Int): String {
    return if (rating > 0) "+$rating" else rating.toString()
}
