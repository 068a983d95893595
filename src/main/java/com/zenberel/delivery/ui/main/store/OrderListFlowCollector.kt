/*
 * Uses only the order list from each emitted pair and drops the ActiveOrdersState. It stamps the
 * dispatched ActiveItemsChanged with store.clock.now(), read when the value is collected rather
 * than when it was produced.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.shared.order_list.OrderListItem

internal class OrderListFlowCollector(
    private val store: MainStore
) : FlowCollector<Pair<OrderListProvider.ActiveOrdersState, List<OrderListItem>>> {
    override suspend fun emit(value: Pair<OrderListProvider.ActiveOrdersState, List<OrderListItem>>) {
        store.dispatch(
            MainStore.Message.ActiveItemsChanged(
                activeItems = value.second,
                currentTime = store.clock.now()
            )
        )
    }
}
