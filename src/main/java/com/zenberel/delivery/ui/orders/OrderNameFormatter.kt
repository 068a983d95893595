/*
 * Gives an order's display name: its own orderName when set, otherwise the short id format filled
 * with trimmedDisplayedId; the object exposes this to Java callers.
 */
package com.zenberel.delivery.ui.orders

import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order.local.Order

fun Order.getDisplayName(strings: Strings): String = this.orderName
    ?: strings.getFormattedString(
        R.string.order_id_format_short,
        trimmedDisplayedId
    )

object OrderNameFormatter {
    @JvmStatic
    fun getDisplayName(order: Order, strings: Strings): String = order.getDisplayName(strings)
}
