/*
 * Builds an OrderPopupProvider from its four collaborators and returns it as OrderPopupSource, so
 * callers depend only on the interface and the argument order matches the provider's constructor.
 */
package com.zenberel.delivery.model.order_popup

import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProviderContract
import order.popup.OrderPopupActions
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchProviderContract

class OrderPopupProviderFactory {

    fun create(
            urgentOrderPopupProvider: OrderPopupActions,
            onDemandPopupProvider: OnDemandPopupProviderContract,
            orderProvider: OrderRepository,
            orderBatchProvider: OrderBatchProviderContract
    ): OrderPopupSource =
            OrderPopupProvider(
                    urgentOrderPopupProvider,
                    onDemandPopupProvider,
                    orderProvider,
                    orderBatchProvider
            )
}
