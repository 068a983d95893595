package com.zenberel.delivery.model.order_popup

import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProvider
import order.popup.OrderPopupActions
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchProvider

/**
 * Returns the interface type, so callers never depend on OrderPopupProvider. The arguments pass
 * through in the same order.
 */
class OrderPopupProviderFactory {

    fun create(
            urgentOrderPopupProvider: OrderPopupActions,
            onDemandPopupProvider: OnDemandPopupProvider,
            orderProvider: OrderRepository,
            orderBatchProvider: OrderBatchProvider
    ): OrderPopupSource =
            OrderPopupProvider(
                    urgentOrderPopupProvider,
                    onDemandPopupProvider,
                    orderProvider,
                    orderBatchProvider
            )
}
