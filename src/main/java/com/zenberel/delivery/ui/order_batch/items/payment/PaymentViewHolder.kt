/*
 * Creates the adapter delegate for the payment row, which shows a PaymentViewItem's prepared title
 * and amount.
 */
package com.zenberel.delivery.ui.order_batch.items.payment

import app.ui.binding.OrdersBatchPaymentBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun paymentAdapterDelegate() =
    newAdapterDelegate<PaymentViewItem, OrdersBatchPaymentBinding>(
        OrdersBatchPaymentBinding::inflate
    ) {
        bind {
            // Both values arrive already formatted, so binding only assigns text.
            binding.titleView.text = item.earningsTitle
            binding.earningsValueView.text = item.earningsValue
        }
    }
