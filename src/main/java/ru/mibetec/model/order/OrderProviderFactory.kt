/*
 * Creates the order repository and the abandon API, each client built by the ApiBuilder from its
 * interface and a name.
 */
package ru.mibetec.model.order

import api.ApiBuilder
import order.api.OrderAbandonApi
import order.api.OrderApi
import ru.mibetec.base.model.database.Database
import time.Clock

class OrderProviderFactory {

  fun createOrderRepository(clock: Clock, apiBuilder: ApiBuilder, database: Database): OrderRepository {
    val orderApi = apiBuilder.create(OrderApi::class, "OrderApi")
    return OrderProvider(clock, database, orderApi)
  }

  /**
   * Kotlin mangles names of internal members in bytecode, so JvmName fixes the name Java callers
   * see.
   */
  @JvmName("createOrderAbandonApi")
  internal fun createOrderAbandonApi(builder: ApiBuilder): OrderAbandonApi {
    return builder.create(OrderAbandonApi::class, "OrderAbandonApi")
  }
}
