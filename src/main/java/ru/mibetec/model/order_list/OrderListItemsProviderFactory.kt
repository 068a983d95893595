/*
 * Wires an OrderListItemsProvider from shared dependencies. One OrderListApi, one Clock and one
 * database serve the provider and its three list resources, and the archive DAO comes from that
 * same database.
 */
package ru.mibetec.model.order_list

import api.ApiBuilder
import time.Clock
import orderlistapi.OrderListApi
import orderlist.ArchiveItemsDao as ArchiveDao
import ru.mibetec.base.model.database.Database
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import ru.mibetec.model.order_list.local.ActiveItemsListNetworkResource
import ru.mibetec.model.order_list.local.AvailableItemsListNetworkResource
import ru.mibetec.model.order_list.local.CompletedOrdersListNetworkResource

class OrderListItemsProviderFactory {
    fun createProvider(
        courierProvider: CourierProvider,
        orderProvider: OrderRepository,
        orderBatchProvider: OrderBatchProviderContract,
        appConfigProvider: AppConfigSource,
        apiBuilder: ApiBuilder,
        database: Database,
        clock: Clock,
    ): OrderListProvider {
        // One named api instance is created for each call and passed to the provider and to every
        // resource, so they all send requests through the same client.
        val orderListApi = apiBuilder.createNamedApi(OrderListApi::class, "OrderListApi")
        // Each resource gets only what its constructor takes. Only the available list also gets
        // app config. The active list gets the database but no config. The completed list gets
        // neither the database nor the batch provider.
        return OrderListItemsProvider(
            courierProvider,
            orderProvider,
            orderBatchProvider,
            appConfigProvider,
            orderListApi,
            AvailableItemsListNetworkResource(
                orderListApi,
                database,
                appConfigProvider,
                orderProvider,
                orderBatchProvider,
                clock,
            ),
            ActiveItemsListNetworkResource(
                orderListApi,
                database,
                orderProvider,
                orderBatchProvider,
                clock,
            ),
            CompletedOrdersListNetworkResource(
                orderListApi,
                orderProvider,
                clock,
            ),
            database.getDao(ArchiveDao::class.java),
            clock,
        )
    }
}
