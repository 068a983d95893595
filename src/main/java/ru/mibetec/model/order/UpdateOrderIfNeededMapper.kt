package ru.mibetec.model.order

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.local.Order

// Unwraps a snapshot whose data is expected to be loaded
internal object UpdateOrderIfNeededMapper : (NetworkResource.Snapshot<Order>) -> Order {
  override fun invoke(it: NetworkResource.Snapshot<Order>): Order {
    // Throws NullPointerException when the snapshot has no data, failing the stream.
    return it.data!!
  }
}
