/*
 * Maps an order abandon status to its icon drawable; NORMAL gives 0, which is never a valid
 * resource id.
 */
package com.zenberel.delivery.ui.orders

import my.delivery.R
import ru.mibetec.model.order.local.OrderAbandonStatus

val OrderAbandonStatus.drawableRes: Int
    get() = when (this) {
        OrderAbandonStatus.CRITICAL -> R.drawable.ic_order_abandon_critical
        OrderAbandonStatus.WARNING -> R.drawable.ic_order_abandon_warning
        OrderAbandonStatus.NORMAL -> 0
    }
