package model

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The price block of the order details: the payment, an optional bonus, and the full breakdown
 * shown when the block is expanded.
 */
data class OrderPriceItem(
    val paymentTitle: String,
    val payment: String,
    val hasBonus: Boolean,
    val bonusTitle: String?,
    val bonusValue: String?,
    val amounts: List<Amount>,
    val isExpandable: Boolean,
    val isExpanded: Boolean,
    val isHighlighted: Boolean
) : ViewTypedAdapter() {
    data class Amount(val title: String, val amount: String)
}
