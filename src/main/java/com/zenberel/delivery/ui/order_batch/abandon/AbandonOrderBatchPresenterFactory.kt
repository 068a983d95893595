/*
 * Builds the abandon presenter, taking the batch id from the fragment and passing the provider,
 * currency formatter and strings through unchanged, so each presenter stays bound to that single
 * batch.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import presentation.PresenterFactory2

class AbandonOrderBatchPresenterFactory : PresenterFactory2<AbandonOrderBatchFragment>() {
    fun createPresenter(
        fragment: AbandonOrderBatchFragment,
        orderBatchProvider: OrderBatchProviderContract,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
    ): AbandonOrderBatchPresenter =
        AbandonOrderBatchPresenter(fragment.orderBatchId, orderBatchProvider, currencyFormatUtils, strings)
}
