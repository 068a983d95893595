/*
 * Builds the failed-delivery service by creating a FailDeliveryApi client with ApiType.NEW_2_x and
 * passing it, with the other dependencies, to FailedDeliveryProvider.
 */
package ru.mibetec.model.fail_delivery

import time.Clock
import api.ApiBuilder
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import faildeliveryapi.FailDeliveryApi

class FailedDeliveryProviderFactory {
    /**
     * Callers get the interface type, so the internal provider class stays hidden outside its
     * module.
     */
    fun createProvider(
        orderProvider: OrderRepository,
        orderVersionHistoryProvider: VersionHistoryProvider,
        apiBuilder: ApiBuilder,
        clock: Clock
    ): FailDeliveryService {
        return FailedDeliveryProvider(
            orderProvider,
            orderVersionHistoryProvider,
            apiBuilder.build(FailDeliveryApi::class.java, ApiType.NEW_2_x),
            clock
        )
    }
}
