/*
 * Keeps the server's active list of orders and batches stored locally and refreshes it every
 * minute. saveResponse stores the received orders and batches, then rewrites the ordered records
 * of the active list in one transaction. getCachedData rebuilds the list from those records and
 * keeps only the orders and batches that are still active. onItemChanged lets other code report an
 * edited order or batch.
 */
package ru.mibetec.model.order_list.local

import time.Clock
import orderlistapi.ActiveOrderListItemsResponse
import orderlistapi.OrderListApi
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import org.json.JSONObject
import ru.mibetec.base.logging.logException
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.storage.OrderListItemRecord
import ru.mibetec.model.order_list.storage.OrderListItemStore
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemChange
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * Network resource, that keeps a list of order and batch items (active items list).
 */
class ActiveItemsListNetworkResource internal constructor(
    private val api: OrderListApi,
    private val database: DaoProvider,
    private val orderProvider: OrderRepository,
    private val orderBatchProvider: OrderBatchProviderContract,
    clock: Clock
) : RoomNetworkResource<ActiveOrderListItemsResponse, List<OrderListItem>>(clock, database, "active_items_list") {

    /**
     * ActiveItemsListResetAction uses this same store to clear the active-list records.
     */
    internal val orderListItemStorage = database.getDao(OrderListItemStore::class.java)

    override fun getUpdatePeriod(): Period = Period.minutes(1)

    override fun fetchRemote(): Single<ActiveOrderListItemsResponse> = api.queryActiveOrderListItems()

    override fun getCachedData(): List<OrderListItem> {
        // Any failure in the reads or blocking loads is logged and gives an empty list.
        try {
            // load order list items
            val items = orderListItemStorage.getItems(OrderListItemRecord.ListType.ACTIVE_ITEMS)

            // load active orders
            val orderRecordIds = items.filter { it.itemType == OrderListItemType.ORDER }
            // An empty id list skips the blocking call, and loaded orders that are no longer
            // active are dropped.
            val orders = if (orderRecordIds.isEmpty()) {
                emptyList()
            } else {
                // Order ids are strings, so record ids are converted here and again in the match
                // below.
                orderProvider.fetchOrdersByIdsAsync(orderRecordIds.map { it.id.toString() }).blockingGet()
                    ?.asSequence()
                    ?.filter { it.type == Order.Type.ACTIVE }
                    ?.toList()
                    .orEmpty()
            }

            // load active batches
            val batchRecordIds = items.filter { it.itemType == OrderListItemType.BATCH }
            val batches = if (batchRecordIds.isEmpty()) {
                emptyList()
            } else {
                orderBatchProvider.loadBatches(batchRecordIds.map { it.id }).blockingGet()
                    ?.asSequence()
                    ?.filter { it.status == OrderBatch.Status.ACTIVE }
                    ?.toList()
                    .orEmpty()
            }

            // return items if they have corresponding order or batch
            return items.mapNotNull { item ->
                when (item.itemType) {
                    // Walking the records keeps their stored order, and a record with no loaded
                    // active match becomes null and is skipped. For example, records [order 5,
                    // batch 7] with batch 7 finished give [order 5].
                    OrderListItemType.ORDER -> orders.firstOrNull { it.id == item.id.toString() }
                    OrderListItemType.BATCH -> batches.firstOrNull { it.id == item.id }
                }
            }
        } catch (throwable: Throwable) {
            logException(Exception("Cannot restore active items", throwable))
            return emptyList()
        }
    }

    /**
     * Call this when an order or batch has changed.
     */
    fun onItemChanged(item: OrderListItem) {
        // determine if the changed item is still active
        val active = when (item) {
            is Order -> item.type == Order.Type.ACTIVE
            is OrderBatch -> item.status == OrderBatch.Status.ACTIVE
            else -> throw IllegalStateException("Unknown item type: ${item.javaClass.simpleName}")
        }

        // An item already in the list, active or not, only triggers notifyDataChanged. A missing
        // active item triggers update(), and a missing inactive one is ignored.
        val items = getCurrentData()
        val existed = items != null && items.any { it.uniqueId == item.uniqueId }

        if (existed) {
            // the changed item is already in the list
            notifyDataChanged()
        } else if (active) {
            // an active item that is not in the list yet
            update()
        }
    }

    override fun saveResponse(response: ActiveOrderListItemsResponse) {
        // Null when the response has no time.
        val now = response.time?.let { DateTime(it) }

        val orders = response.payload?.orders?.map { Order.getOrder(JSONObject(it.toString()), now) }
        val batches = response.payload?.batches?.map { OrderBatch.fromDto(it, 0, now) }
        // Types match enum names regardless of case. first throws when no type or no loaded order
        // or batch matches. A missing orders or batches list gives null, which filterNotNull
        // removes.
        val items = response.payload?.items?.map { item ->
            when (OrderListItemType.values().first { it.name.equals(item.type, ignoreCase = true) }) {
                OrderListItemType.ORDER -> orders?.first { it.id == item.id!!.toString() }
                OrderListItemType.BATCH -> batches?.first { item.id == it.id }
            }
        }?.filterNotNull().orEmpty()

        // Orders and batches are saved before the records that point at them, and each blocking
        // await lets its save finish first.
        database.runInTransaction {
            // first, save loaded orders and batches
            if (!orders.isNullOrEmpty()) {
                orderProvider.saveOrders(orders, OrderListItemChange.Origin.ACTIVE_LIST_UPDATE).blockingAwait()
            }
            if (!batches.isNullOrEmpty()) {
                orderBatchProvider.saveBatches(batches, OrderListItemChange.Origin.ACTIVE_LIST_UPDATE).blockingAwait()
            }

            // second, save order list items
            orderListItemStorage.clearItems(OrderListItemRecord.ListType.ACTIVE_ITEMS)
            // Old records are cleared even when no items arrive, which leaves the list empty. Each
            // item is stored with its position, so [order 5, batch 7] get positions 0 and 1.
            if (!items.isNullOrEmpty()) {
                orderListItemStorage.saveItems(
                    items.mapIndexed { index, item ->
                        OrderListItemRecord(
                            item.uniqueId,
                            item.orderListType,
                            OrderListItemRecord.ListType.ACTIVE_ITEMS,
                            index
                        )
                    }
                )
            }
        }
    }
}
