/*
 * Merges the available, active and completed item lists, each held by a network resource, with
 * order-batch data, and hides any item the user has stored in a local archive. Archived entries
 * are cached in memory, reloaded after every archive write, and filtered out of each
 * available-items result. Order and batch change streams are passed on to the list resources,
 * except to the list whose own update caused the change. The available-items state stream also
 * watches the courier's working flag and triggers a reload whenever that flag flips.
 */
package ru.mibetec.model.order_list

import orderlistapi.LogOrderListItemViewRequest
import orderlistapi.OrderListApi
import archive.ArchivedItem
import orderlist.ArchiveItemsDao as OrderArchiveDao
import time.Clock
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import org.joda.time.Period
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.base.utils.EnumNames
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.OrderBatchProviderContract
import ru.mibetec.model.order_list.local.ActiveItemsListNetworkResource
import ru.mibetec.model.order_list.local.AvailableItemsListNetworkResource
import ru.mibetec.model.order_list.local.CompletedOrdersListNetworkResource
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemChange
import ru.mibetec.model.shared.order_list.OrderListItemType
import schedulers.Schedulers

// Aggregates orders and batches
class OrderListItemsProvider(
    private val courierProvider: CourierProvider,
    orderProvider: OrderRepository,
    private val orderBatchProvider: OrderBatchProviderContract,
    private val appConfigProvider: AppConfigSource,
    private val newApi: OrderListApi,
    private val availableItemsListNetworkResource: AvailableItemsListNetworkResource,
    private val activeOrdersListNetworkResource: ActiveItemsListNetworkResource,
    private val completedOrdersListNetworkResource: CompletedOrdersListNetworkResource,
    private val archiveDao: OrderArchiveDao,
    private val clock: Clock
) : OrderListProvider {

    /**
     * In-memory copy of the archive, read once at construction. It is swapped for a fresh DAO read
     * after each write, so isArchived scans this list and never queries the DAO.
     */
    private var archivedItems: List<ArchivedItem> = archiveDao.all
    /**
     * Archive entries are kept for two days. Anything stamped earlier than that at cleanup time is
     * deleted.
     */
    private val archiveWindow = Duration.standardDays(2)

    init {
        // Once, 12 seconds after creation, drop archived items older than the archive window
        Schedulers.backgroundScheduler().scheduleDirect({
            // The cutoff is the current time minus 48 hours. An item archived 49 hours before
            // cleanup is removed, and one archived 47 hours before is kept.
            archiveDao.deleteBefore(clock.now().minus(archiveWindow))
            archivedItems = archiveDao.all
        }, 12, TimeUnit.SECONDS)

        // Changes made by batch updates are not forwarded at all. Every other change goes to each
        // list except the one it came from, so a list's own update does not loop back into it. For
        // example, a change with origin ACTIVE_LIST_UPDATE reaches the available list and, if it
        // is an Order, the completed list.
        orderProvider.observeChanges().subscribe { change ->
            if (change.changedBy != OrderListItemChange.Origin.BATCH_UPDATE) {
                if (change.changedBy != OrderListItemChange.Origin.AVAILABLE_LIST_UPDATE) {
                    availableItemsListNetworkResource.onItemChanged(change.item)
                }
                if (change.changedBy != OrderListItemChange.Origin.ACTIVE_LIST_UPDATE) {
                    activeOrdersListNetworkResource.onItemChanged(change.item)
                }
                if (change.changedBy != OrderListItemChange.Origin.COMPLETED_LIST_UPDATE) {
                    val item = change.item
                    // Only Order items reach the completed list. Other item kinds in the change
                    // are ignored there.
                    if (item is Order) {
                        completedOrdersListNetworkResource.updateOrder(item)
                    }
                }
            }
        }.disposeQuietly()

        // Batch changes reach only the available and active lists, never the completed list.
        orderBatchProvider.observeOrderBatchChanges().subscribe { change ->
            if (change.changedBy != OrderListItemChange.Origin.AVAILABLE_LIST_UPDATE) {
                availableItemsListNetworkResource.onItemChanged(change.item)
            }
            if (change.changedBy != OrderListItemChange.Origin.ACTIVE_LIST_UPDATE) {
                activeOrdersListNetworkResource.onItemChanged(change.item)
            }
        }.disposeQuietly()
    }

    private fun isArchived(item: OrderListItem): Boolean {
        // An item counts as archived only when both its uniqueId and its orderListType match an
        // entry. The same id under a different list type stays visible.
        return archivedItems.any { it.uniqueId == item.uniqueId && it.orderListType == item.orderListType }
    }

    override fun refreshAll(): Completable {
        // The work runs on subscription. The archive is cleared before the available and active
        // lists are notified, so their next results include the previously hidden items. The
        // completed list is not notified.
        return Completable.fromCallable {
            archiveDao.clear()
            archivedItems = listOf()
            availableItemsListNetworkResource.notifyDataChanged()
            activeOrdersListNetworkResource.notifyDataChanged()
        }
    }

    override fun observeActiveItems(): Single<List<OrderListItem>> {
        // Forces a fresh update of the active list and maps null data to an empty list.
        return activeOrdersListNetworkResource.update().map { it.data ?: emptyList() }
    }

    override fun getCurrentItems(): List<OrderListItem> {
        // Blocks the calling thread until the active snapshot stream emits. It fails if that
        // stream completes without emitting a value.
        return activeOrdersListNetworkResource.snapshotObservable.firstOrError().blockingGet().data ?: emptyList()
    }

    override fun observeOrders(): Single<List<Order>> {
        return completedOrdersListNetworkResource.loadNextPage().map { it.data }
    }

    override fun observeItems(): Single<List<OrderListItem>> {
        // Unlike observeActiveItems, this reloads only when the resource decides an update is
        // needed.
        return activeOrdersListNetworkResource.updateIfNeeded().map { it.data ?: emptyList() }
    }

    /**
     * Each completed-list snapshot becomes a state object plus its orders. Contract summaries are
     * copied at each emission, and null data becomes an empty list.
     */
    override fun observeUpdateState(): Observable<Pair<OrderListProvider.CompletedOrdersState, List<Order>>> =
        completedOrdersListNetworkResource.snapshotObservable.map { snapshot ->
            OrderListProvider.CompletedOrdersState(
                snapshot.state.updatedAt,
                snapshot.state.lastError,
                snapshot.state.isLoading,
                snapshot.state.canLoadMore,
                snapshot.state.isLoadingNextPage,
                snapshot.state.lastLoadMoreError,
                completedOrdersListNetworkResource.copyContractSummaries()
            ) to snapshot.data.orEmpty()
        }

    override fun isUpdating(): Boolean {
        // Reports true whenever the active list currently holds any items. It blocks the caller
        // just as getCurrentItems does.
        return getCurrentItems().isNotEmpty()
    }

    override fun hideItem(itemId: Long, itemType: OrderListItemType, refreshId: RefreshId?): Completable {
        // Views in batch mode are logged through the batch provider, where refreshId is known to
        // be non-null. All other cases, including a null refreshId, go to the list API with the
        // item type converted to its API name.
        return if (refreshId?.mode == OrderListItemsMode.ONLY_BATCHES) {
            orderBatchProvider.logOrderBatchView(itemId, refreshId.id)
        } else {
            newApi.logOrderListItemView(
            LogOrderListItemViewRequest(
                refreshId?.id,
                itemId,
                EnumNames.toApiName(itemType.name)
            )
        )
        }

    }

    override fun observeItemsForMode(
        mode: OrderListItemsMode,
        updateContext: OrdersUpdateContext
    ): Single<List<OrderListItem>> {
        return when (mode) {
            // Null data or a null item list both yield an empty list. Archived items are removed
            // from the result.
            OrderListItemsMode.MIXED -> availableItemsListNetworkResource.update(updateContext).map { snapshot ->
                snapshot.data?.items?.filter { !isArchived(it) } ?: emptyList()
            }
            // Wrapping the result in Single.just inside flatMap behaves like a plain map that
            // filters out archived batches.
            OrderListItemsMode.ONLY_BATCHES -> orderBatchProvider
                .updateAvailableBatches(updateContext)
                .flatMap { Single.just(it.filter {batch -> !isArchived(batch) }) }
        }
    }

    override fun observeAvailableOrders(): Single<List<Order>> {
        return completedOrdersListNetworkResource.update().map { it.data }
    }

    override fun observeCompletedOrders(): Single<List<Order>> {
        return completedOrdersListNetworkResource.updateIfNeeded().map { it.data }
    }

    override fun observeActiveItemsState(): Observable<Pair<OrderListProvider.ActiveOrdersState, List<OrderListItem>>> =
        activeOrdersListNetworkResource.snapshotObservable.map { snapshot ->
            OrderListProvider.ActiveOrdersState(snapshot.state.updatedAt, snapshot.state.lastError, snapshot.state.isLoading) to (snapshot.data ?: emptyList())
        }

    override fun observeAvailableItemsState(mode: OrderListItemsMode): Observable<Pair<OrderListProvider.AvailableOrdersState, List<OrderListItem>>> {
        val availableItemsSource: Observable<Pair<OrderListProvider.AvailableOrdersState, List<OrderListItem>>> = when (mode) {
            // The refresh id is tagged with MIXED mode, so a later hideItem call for these items
            // goes through the list API.
            OrderListItemsMode.MIXED -> availableItemsListNetworkResource.snapshotObservable.map { it ->
                OrderListProvider.AvailableOrdersState(
                    it.state.updatedAt,
                    it.state.lastError,
                    it.state.isLoading,
                    false,
                    it.data?.hiddenReason,
                    it.data?.debt,
                    it.data?.refreshId?.let { refreshId -> RefreshId(refreshId, OrderListItemsMode.MIXED) },
                ) to (it.data?.items?.filter { item -> !isArchived(item) } ?: emptyList())
            }
            // In this mode the error field and the last three fields are always null.
            OrderListItemsMode.ONLY_BATCHES -> orderBatchProvider
                .observeAvailableBatches()
                .map {
                    // The batch list reports no hidden reason, debt or refresh id of its own.
                    OrderListProvider.AvailableOrdersState(
                        it.first.lastUpdated,
                        null,
                        it.first.isLoading,
                        true,
                        null,
                        null,
                        null,
                    ) to (it.second?.filter { item -> !isArchived(item) } ?: emptyList())
                }

        }

        // This flag is captured once per call and shared by every subscription to the returned
        // stream. A missing courier counts as not working.
        var isWorking = courierProvider.getCourier3()?.isWorking ?: false
        var workingDisposable: Disposable? = null

        // While subscribed, refresh the available items whenever the courier's working state changes
        return availableItemsSource.doOnSubscribe {
            // The courier stream is observed only while a subscriber is attached. If the flag was
            // false and the courier now reports working, the flag is set to true and an AUTO_BY_UI
            // reload starts, with its errors swallowed. Further emissions with the same state do
            // nothing.
            workingDisposable = courierProvider.observeCourier().observeOn(Schedulers.observeScheduler()).subscribe { courier ->
                if (isWorking != (courier.value?.isWorking ?: false)) {
                    isWorking = courier.value?.isWorking ?: false
                    observeItemsForMode(mode, OrdersUpdateContext.AUTO_BY_UI)
                        .ignoreElement()
                        .onErrorComplete()
                        .subscribe()
                }
            }
        }.doOnDispose {
            // Disposing the returned stream also stops the courier subscription started on
            // subscribe.
            workingDisposable?.dispose()
        }.doOnNext {
            // A reason of COURIER_ON_DEMAND_ENABLED asks for a server config update, but only when
            // isUpdateNeeded reports it older than the 30-second period.
            if (it.first.hiddenReason == OrdersHiddenReason.COURIER_ON_DEMAND_ENABLED &&
                appConfigProvider.serverConfigResource.isUpdateNeeded(Period.seconds(30))) {
                appConfigProvider.serverConfigResource.update()
            }
        }
    }

    override fun setItems(items: List<OrderListItem>) {
        // Each item is stored with the current time as its archive stamp, and those stamps are
        // what the two-day cleanup compares against. The cache is then reloaded and only the
        // available list is notified, so the items disappear from its next emission.
        archiveDao.insertAll(items.map { ArchivedItem(it.uniqueId, it.orderListType, clock.now()) })
        archivedItems = archiveDao.all
        availableItemsListNetworkResource.notifyDataChanged()
    }

    override fun refresh(): Completable {
        // Only the available list is reset. The active and completed lists are left untouched.
        return availableItemsListNetworkResource.reset()
    }

}
