/*
 * Builds the batch map presenter. The batch id comes from the fragment, and the caller passes in
 * the batch provider and strings. The presenter starts observing that batch when a view attaches.
 */
package com.zenberel.delivery.ui.order_batch.map

import presentation.PresenterFactory2

class OrderBatchDetailsMapPresenterFactory : PresenterFactory2<OrderBatchDetailsMapFragment>() {

    fun createPresenter(
        fragment: OrderBatchDetailsMapFragment,
        orderBatchProvider: ru.mibetec.model.order_batch.OrderBatchProviderContract,
        strings: ru.mibetec.base.resource.strings.Strings
    ): OrderBatchDetailsMapPresenter {
        return OrderBatchDetailsMapPresenter(
            orderBatchId = fragment.orderBatchId,
            orderBatchProvider = orderBatchProvider,
            strings = strings
        )
    }
}
