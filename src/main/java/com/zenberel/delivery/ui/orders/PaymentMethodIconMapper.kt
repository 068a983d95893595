/*
 * Maps each payment method to its order-list icon; on-account, bank card and payment system share
 * the card icon, while cash and QIWI have their own.
 */
package com.zenberel.delivery.ui.orders

import my.delivery.R
import ru.mibetec.model.order.local.Order

val Order.PaymentMethod.drawableRes: Int
    get() = when (this) {
        Order.PaymentMethod.CASH -> R.drawable.ic_order_list_cash
        Order.PaymentMethod.QIWI -> R.drawable.ic_order_list_qiwi
        Order.PaymentMethod.ON_ACCOUNT, Order.PaymentMethod.BANK_CARD -> R.drawable.ic_order_list_card
        Order.PaymentMethod.PAYMENT_SYSTEM -> R.drawable.ic_order_list_card
    }
