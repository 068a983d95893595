/*
 * Wires the order batch provider. create builds OrderBatchApi through ApiBuilder under the tag
 * "OrderBatchApi" and passes it, with the database, order repository and clock, to
 * OrderBatchProvider, which callers see only as the contract.
 */
package ru.mibetec.model.order_batch

import api.ApiBuilder
import orderbatchapi.OrderBatchApi
import ru.mibetec.base.model.database.Database
import ru.mibetec.model.order.OrderRepository
import time.Clock

/** Builds the order batch provider (OrderBatchFactory calls create). */
class OrderBatchModule {
    fun create(apiBuilder: ApiBuilder, database: Database, orderProvider: OrderRepository, clock: Clock): OrderBatchProviderContract =
        OrderBatchProvider(apiBuilder.create(OrderBatchApi::class, "OrderBatchApi"), database, orderProvider, clock)
}
