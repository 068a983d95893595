package com.zenberel.delivery.ui.orders.detail.items

import com.zenberel.delivery.model.CheckState
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The commission block of the order details: one line per commission part, an optional hint, the
 * add-bank-card action and the payment options link.
 */
data class CommissionViewItem(
    val lines: List<CommissionLine>,
    val checkState: CheckState,
    val isExpandedByDefault: Boolean,
    val isSelected: Boolean,
    val hint: CharSequence?,
    val addBankCardAction: Action?,
    val paymentOptionsUrl: String?,
) : ViewTypedAdapter() {

    data class CommissionLine(
        val title: CharSequence,
        val value: CharSequence,
        val isBold: Boolean,
        val hasBottomMargin: Boolean,
    )

    data class Action(val title: CharSequence, val target: Target)

    /** Where the add-bank-card action leads. */
    enum class Target { PROFILE_BANK_CARD_LINKING, TOP_UP }
}
