/*
 * Keeps the list of available orders and batches in the database and rebuilds it from there.
 * saveResponse parses a server response, saves its orders and batches through their repositories,
 * then replaces the stored list info row and the ordered item records in one transaction.
 * getCachedData reads those records back and resolves each id through the same repositories.
 * Manual refreshes are throttled: fetchRemote stamps when a request starts and finishes, and
 * update uses those stamps to replay the current snapshot after a delay instead of calling the
 * server. update stores its context before refreshing because fetchRemote reads it to label the
 * request.
 */
package ru.mibetec.model.order_list.local

import time.Clock
import orderlistapi.AvailableItemsResponse
import orderlistapi.OrderListApi
import orderlist.ListInfoDao
import orderlist.ListInfoRecord
import io.reactivex.Completable
import io.reactivex.Single
import schedulers.Schedulers
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.storage.OrderListItemRecord
import ru.mibetec.model.order_list.storage.OrderListItemStore
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemChange
import ru.mibetec.model.shared.order_list.OrderListItemType
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Period
import org.json.JSONObject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Network resource that loads the list of available orders and batches
 * and keeps it in the database.
 */
class AvailableItemsListNetworkResource(
    private val api: OrderListApi,
    database: DaoProvider,
    private val appConfigProvider: AppConfigSource,
    private val orderProvider: OrderRepository,
    private val orderBatchProvider: OrderBatchProviderContract,
    clock: Clock
) : RoomNetworkResource<
        AvailableItemsResponse,
        AvailableItemsList
        >(clock, database, "available_items_list"
    ) {

    // Set when the request from fetchRemote is subscribed. With lastUpdatedAt it gives how long
    // the last request took.
    private var requestStartedAt: DateTime? = null
    // Stays null until a request has finished, so the first call to update always goes to the
    // server.
    private var lastUpdatedAt: DateTime? = null

    private val database: DaoProvider = database
    private val infoDao: ListInfoDao = database.getDao(ListInfoDao::class.java)
    private val itemDao: OrderListItemStore = database.getDao(OrderListItemStore::class.java)

    override fun getCachedData(): AvailableItemsList? {
        return try {
            val listInfo = infoDao.getInfo()
            // No info row means no list has been saved, or reset has cleared it.
            if (listInfo == null) return null
            val items = itemDao.getItems(OrderListItemRecord.ListType.AVAILABLE_ITEMS).let { list ->
                val orders = list.filter { it.itemType == OrderListItemType.ORDER }.takeIf { it.isNotEmpty() }?.let { records ->
                    val ids = records.map { it.id.toString() }
                    // Blocks the calling thread. Orders whose type is no longer AVAILABLE are
                    // filtered out, so they drop from the list.
                    orderProvider.fetchOrdersByIdsAsync(ids).blockingGet()?.filter { it.type == Order.Type.AVAILABLE }
                } ?: listOf()
                val batches = list.filter { it.itemType == OrderListItemType.BATCH }.takeIf { it.isNotEmpty() }?.let { records ->
                    val ids = records.map { it.id }
                    // Batches whose status is no longer AVAILABLE are filtered out in the same
                    // way.
                    orderBatchProvider.loadBatches(ids).blockingGet()?.filter { it.status == OrderBatch.Status.AVAILABLE }
                } ?: listOf()

                // Mapping over the records rather than the fetched entities keeps the records'
                // order. A record whose entity is missing or no longer available maps to null and
                // is dropped.
                list.mapNotNull { record ->
                    when(record.itemType) {
                        /**
                         * Order ids are strings, so the numeric record id is converted before
                         * comparing.
                         */
                        OrderListItemType.ORDER -> orders.firstOrNull { it.id == record.id.toString() }
                        OrderListItemType.BATCH -> batches.firstOrNull { it.id == record.id }
                    }
                }
            }

            AvailableItemsList(
                items = items,
                hiddenReason = listInfo.hiddenReason,
                debt = listInfo.debt,
                refreshId = listInfo.refreshId
            )
        } catch (e: Throwable) {
            // Any failure, including one raised by blockingGet, is logged and reported as no
            // cached data.
            Logger2.logException(Exception("Cannot restore available items", e))
            null
        }
    }

    fun onItemChanged(item: OrderListItem) {
        // Observers are notified only when the changed item, matched by uniqueId, is in the
        // current list.
        if (getCurrentData()?.items?.any { it.uniqueId == item.uniqueId } == true) {
            notifyDataChanged()
        }
    }

    fun reset(): Completable {
        return Completable
            .fromAction {
                // Clears the info row and the item records together, so neither is left without
                // the other.
                database.runInTransaction {
                    infoDao.clear()
                    itemDao.clearItems(OrderListItemRecord.ListType.AVAILABLE_ITEMS)
                }
                // After this, getCachedData returns null because the info row is gone.
                notifyDataChanged()
            }
            .subscribeOn(Schedulers.database())
    }

    override fun saveResponse(response: AvailableItemsResponse) {
        // Always uses id 0.
        val listInfo = ListInfoRecord(
            id = 0L,
            hiddenReason = OrdersHiddenReason.getReasonForKey(response.hiddenReason),
            debt = response.needToDecreaseBalance?.let { BigDecimal(it) },
            refreshId = response.refreshId
        )

        // The server time becomes the update time of every order and batch parsed from this
        // response.
        val updatedAt = response.serverTime?.let { DateTime(it) }
        val list = response.list
        val allOrders = list?.orders?.map { Order.getOrder(JSONObject(it.toString()), updatedAt) }
        val allBatches = list?.batches?.map { OrderBatch.fromDto(it, 0, updatedAt) }

        val items = list?.items?.mapNotNull { item ->
            when (OrderListItemType.values().first { it.name.equals(item.type, ignoreCase = true) }) {
                OrderListItemType.ORDER -> {
                    // Each item must name an order present in the response, or first throws. A
                    // null item id throws here as well.
                    allOrders?.first { order -> order.id == item.id!!.toString()}
                }
                OrderListItemType.BATCH -> {
                    allBatches?.first { batch -> batch.id == item.id}
                }
            }
        }

        // Entities, list info and item records are written in one transaction.
        database.runInTransaction {
            val orders = allOrders?.takeIf { it.isNotEmpty() }
            if (orders != null) {
                // Orders are saved before the item records, so getCachedData can resolve every
                // record it reads.
                orderProvider.saveOrders(orders, OrderListItemChange.Origin.AVAILABLE_LIST_UPDATE).blockingAwait()
            }

            val batches = allBatches?.takeIf { it.isNotEmpty() }
            if (batches != null) {
                orderBatchProvider.saveBatches(batches, OrderListItemChange.Origin.AVAILABLE_LIST_UPDATE).blockingAwait()
            }

            infoDao.insert(listInfo)
            // The stored list is replaced, not merged. If the response has no items, the list
            // stays empty.
            itemDao.clearItems(OrderListItemRecord.ListType.AVAILABLE_ITEMS)
            // sortOrder is the item's index in the response, so the server's order is kept.
            items?.takeIf { it.isNotEmpty() }?.let { items1 ->
                itemDao.saveItems(items1.mapIndexed { index, item ->
                    OrderListItemRecord(
                        id = item.uniqueId,
                        itemType = item.orderListType,
                        listType = OrderListItemRecord.ListType.AVAILABLE_ITEMS,
                        sortOrder = index
                    )
                })
            }
        }
    }

    private val updatePeriod = Period.minutes(1)
    // Stays AUTO_BY_UI until update is first called.
    private var updateContext: OrdersUpdateContext = OrdersUpdateContext.AUTO_BY_UI
    override fun getUpdatePeriod() = updatePeriod

    fun update(context: OrdersUpdateContext): Single<NetworkResource.Snapshot<AvailableItemsList>> {
        updateContext = context

        // if the update by the courier happens too often, return snapshot without waiting for server response
        // the snapshot is returned after a delay equal to the duration of the last request
        val isFromUser = context == OrdersUpdateContext.MANUAL_BY_COURIER || context == OrdersUpdateContext.MANUAL_FROM_MAP
        val timeSinceLastUpdate = lastUpdatedAt?.let {
            Duration(it, DateTime.now())
        }
        val isCalledTooOften = timeSinceLastUpdate?.let {
            // Example: with a 5000 ms interval, a request that finished 2 s ago counts as too
            // often.
            timeSinceLastUpdate < Duration.millis(appConfigProvider.serverConfig.availableOrdersRefreshIntervalMilliseconds.toLong())
        } ?: false
        return if (isFromUser && isCalledTooOften) {
            // Minimal delay is 100ms
            val timeDelta = Duration(requestStartedAt, lastUpdatedAt).let {
                if (it < Duration.millis(100)) {
                    Duration.millis(100)
                } else {
                    it
                }
            }
            Log.logDebug("User tries to update available order too often, simulating response")
            Single
                .timer(timeDelta.millis, TimeUnit.MILLISECONDS)
                .flatMap {
                    // Emits the current snapshot without contacting the server.
                    snapshotObservable.firstOrError()
                }
        } else {
            super.update()
        }
    }

    override fun fetchRemote(): Single<AvailableItemsResponse> {
        // Sends the label of the context most recently set by update.
        return api.queryAvailableOrderListItems(updateContext.label)
            .doOnSubscribe {
                // These timestamps bracket the request, and update uses them to size the
                // simulated delay.
                requestStartedAt = DateTime.now()
            }
            .doFinally {
                // doFinally also runs on error or dispose, so a failed attempt restarts the
                // throttle window too.
                lastUpdatedAt = DateTime.now()
            }
    }
}
