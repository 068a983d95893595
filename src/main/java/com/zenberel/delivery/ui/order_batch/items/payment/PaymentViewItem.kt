/*
 * Holds the finished earnings label and amount for the payment row; the secondary constructor
 * builds both from an order batch, string resources and a currency formatter.
 */
package com.zenberel.delivery.ui.order_batch.items.payment

import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order_batch.local.OrderBatch

data class PaymentViewItem(
    val earningsTitle: CharSequence,
    val earningsValue: CharSequence
) : ViewTypedAdapter() {

    constructor(batch: OrderBatch, currencyFormatUtils: CurrencyFormatUtils, strings: Strings) : this(
        earningsTitle = strings.getString(R.string.order_batch_details_earnings),
        earningsValue = currencyFormatUtils.formatAmount(batch.paymentAmount)
    )
}
