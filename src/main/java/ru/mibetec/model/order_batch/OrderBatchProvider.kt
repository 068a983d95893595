/*
 * Keeps order batches in step between a remote API, a local DAO and per-batch network resources,
 * and sends change notifications out to observers. A details resource is built for each batch id
 * when first needed and kept in a concurrent map. A shared available-list resource tells the
 * matching details resources when its items change and saves the orders those items contain.
 * Details refreshes and saveBatches emit OrderListItemChange events on one PublishSubject. Load
 * errors for a single batch are turned into OrderBatchLoadingException by a private transformer.
 */
package ru.mibetec.model.order_batch

import time.Clock
import orderbatchapi.AbandonOrderBatchRequest
import orderbatchapi.AcceptOrderBatchRequest
import orderbatchapi.LogOrderBatchViewRequest
import orderbatchapi.OrderBatchApi
import orderbatch.OrderBatchDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.OrderBatchProviderContract.AvailableBatchesSnapshot
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason
import ru.mibetec.model.order_batch.local.AvailableOrderBatchListNetworkResource
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_batch.local.OrderBatchLoadingException
import ru.mibetec.model.order_batch.local.OrderBatchNetworkResource
import ru.mibetec.model.order_batch.local.OrderBatchState
import ru.mibetec.model.shared.order_list.OrderListItemChange
import ru.mibetec.model.shared.order_list.OrderListItemChange.Origin

class OrderBatchProvider(
    private val api: OrderBatchApi,
    private val database: DaoProvider,
    private val orderProvider: OrderRepository,
    private val clock: Clock,
) : OrderBatchProviderContract {
    /**
     * Fetched once at construction and reused by every method except clearCache.
     */
    private val dao = database.getDao(OrderBatchDao::class.java)

    /**
     * Holds one details resource per batch id. Entries are added only by
     * getOrderBatchDetailsNetworkResource and are all removed together by clearCache, so
     * notifications reach only ids that have been requested since the last clear.
     */
    private val detailsResources = ConcurrentHashMap<Long, OrderBatchNetworkResource>()
    /**
     * Called with the items that changed in the available list. Each changed item pokes its
     * details resource, if one exists, and then all their orders are saved together in one call.
     */
    private val availableOrderBatchList = AvailableOrderBatchListNetworkResource(api, database, clock) { changedItems: List<OrderBatch> ->
        // Notify order batch details
        changedItems.forEach { item ->
            detailsResources[item.id]?.notifyDataChanged()
        }

        // Notify orders.
        val changedOrders = changedItems.map { it.orders }.flatten().takeIf { it.isNotEmpty() }
        // takeIf turns an empty order list into null, so no save is issued when, for example, two
        // changed batches hold no orders.
        changedOrders?.let {
            // Runs fire-and-forget: errors are swallowed and the disposable is not kept.
            orderProvider.saveOrders(it, Origin.BATCH_UPDATE).onErrorComplete().subscribe()
        }
    }

    /**
     * The lookup and creation run under a lock on the map, so two concurrent callers for the same
     * id get one shared instance. Other methods read the map without this lock.
     */
    private fun getOrderBatchDetailsNetworkResource(id: Long): OrderBatchNetworkResource {
        return synchronized(detailsResources) { detailsResources[id] ?: run {
            // The callback saves the batch's orders and blocks the updating thread until they are
            // stored. Only then does it emit a DETAILS_UPDATE change, so observers see orders that
            // are already saved.
            OrderBatchNetworkResource(id, api, database, clock) { item, _, _ ->
                // After order batch is updated, save its orders.
                orderProvider.saveOrders(item.orders, Origin.BATCH_UPDATE).blockingAwait()

                // Next, direct notify about order batch changes.
                changesSubject.onNext(
                    OrderListItemChange(item, Origin.DETAILS_UPDATE)
                )
            }.also {
                detailsResources[id] = it
            }
        } }
    }

    /**
     * Clears the table inside a transaction, then drops the cached resources so later calls build
     * fresh ones. Subscribers still holding an old resource keep that instance.
     */
    override fun clearCache(): Completable {
        return Completable.fromCallable {
            // This local dao shadows the field; it comes from the same DAO class.
            val dao = database.getDao(OrderBatchDao::class.java)
            database.runInTransaction {
                dao.clear()
            }

            detailsResources.clear()
        }
    }

    /**
     * Reads only the local database; nothing is fetched from the network.
     */
    override fun loadBatches(ids: List<Long>): Single<List<OrderBatch>> {
        return Single.fromCallable {
            dao.loadBatches(ids)
        }
    }

    /**
     * Refreshes from the network, maps errors through the transformer, then unwraps the snapshot
     * data.
     */
    override fun updateOrderBatch(id: Long): Single<OrderBatch> {
        return getOrderBatchDetailsNetworkResource(id).update()
            .compose(OrderBatchLoadingExceptionTransformer())
            .map { it.data }
    }

    /**
     * A response with no data gives an empty list rather than null.
     */
    override fun updateAvailableBatches(updateContext: OrdersUpdateContext): Single<List<OrderBatch>> {
        return availableOrderBatchList.updateWithContext(updateContext)
            .map { it.data?.batches ?: emptyList() }
    }

    /**
     * A null reasons list from the response becomes an empty list.
     */
    override fun queryAbandonReasons(id: Long): Single<List<AbandonOrderBatchReason>> {
        return api.queryOrderBatchAbandonReasons(id).map { response ->
            (response.reasons ?: emptyList()).map { AbandonOrderBatchReason(it) }
        }
    }

    /**
     * The batches are written first, so any observer that reloads from the database on
     * notification sees the new rows.
     */
    override fun saveBatches(batches: List<OrderBatch>, changeOrigin: Origin): Completable {
        return Completable.fromAction {
            dao.saveBatches(batches)

            // We need to directly notify subscribers of each order batch that may participate in observation.
            batches.forEach { item ->
                detailsResources[item.id]?.notifyDataChanged()
                // Emitted for every saved batch, whether or not a details resource exists for it.
                changesSubject.onNext(OrderListItemChange(item, changeOrigin))
            }
        }
    }

    /**
     * Calling this creates and caches the details resource for the id if it is missing.
     */
    override fun observeOrderBatch(id: Long): Observable<NetworkResource.Snapshot<OrderBatch>> {
        return getOrderBatchDetailsNetworkResource(id).snapshots
    }

    /**
     * Used only inside methods and callbacks that run after construction.
     */
    private val changesSubject = PublishSubject.create<OrderListItemChange>()
    override fun observeOrderBatchChanges(): Observable<OrderListItemChange> {
        return changesSubject
    }

    override fun logOrderBatchView(orderBatchId: Long, orderBatchListRefreshId: String): Completable {
        return api.logOrderBatchView(
            LogOrderBatchViewRequest(
                orderBatchListRefreshId = orderBatchListRefreshId,
                orderBatchId = orderBatchId
            )
        )
    }

    /**
     * Reads cache only, so no network call is made; a miss or error is mapped the same way as in
     * updateOrderBatch.
     */
    override fun getCachedOrderBatch(id: Long): Single<OrderBatch> {
        return getOrderBatchDetailsNetworkResource(id)
            .retrieveCurrentData(NetworkResource.Source.CACHE_ONLY)
            .compose(OrderBatchLoadingExceptionTransformer())
    }

    override fun abandonOrderBatch(orderBatchId: Long, abandonReasonId: Long): Completable {
        // After the abandon request, the order batch is updated from the server. If that update
        // fails, the cached order batch is saved back as available.
        return api.abandonOrderBatch(AbandonOrderBatchRequest(orderBatchId, abandonReasonId))
            // Wait before updating the order batch.
            .andThen(Completable.timer(500L, TimeUnit.MILLISECONDS))
            .andThen(
                Completable.defer {
                    // Looked up inside defer, so the resource is fetched only after the abandon
                    // call and the timer complete.
                    val orderBatchResource = getOrderBatchDetailsNetworkResource(orderBatchId)
                    orderBatchResource.update()
                        .ignoreElement()
                        // Revert the order batch status if failed to fetch.
                        .onErrorResumeNext {
                            // On refresh failure, a cached copy is saved with status AVAILABLE and
                            // origin LOCAL. Through saveBatches this also notifies its details
                            // resource and emits a change. Either branch completes normally and
                            // drops the original error.
                            val currentlyCachedEntry = orderBatchResource.getCurrentData()
                            if (currentlyCachedEntry != null) {
                                saveBatches(
                                    listOf(currentlyCachedEntry.copy(status = OrderBatch.Status.AVAILABLE)),
                                    Origin.LOCAL
                                )
                            } else {
                                Completable.complete()
                            }
                        }
                }
            )
    }

    /**
     * When snapshot data is null, the page number, page size, loadedAt and the batch list are all
     * null.
     */
    override fun observeAvailableBatches(): Observable<Pair<AvailableBatchesSnapshot, List<OrderBatch>?>> =
        availableOrderBatchList.snapshots.map { snapshot ->
            val value = snapshot.state
            val data = snapshot.data
            AvailableBatchesSnapshot(
                value.isLoading,
                value.lastSuccessfulUpdate,
                value.canLoadMore,
                data?.pageNumber,
                data?.pageSize,
                data?.loadedAt,
            ) to data?.batches
        }

    /**
     * Queries the API directly; the result is not cached, saved or emitted.
     */
    override fun loadBatchForPopup(id: Long, shouldHideDropOffAddresses: Boolean): Single<OrderBatch> {
        return api
            .queryOrderBatch(
                id,
                shouldHideDropOffAddresses = shouldHideDropOffAddresses,
            )
            .map { OrderBatch.fromDto(it.orderBatch!!, null, null) }
    }

    override fun acceptOrderBatch(id: Long): Single<OrderBatch> {
        return api.acceptOrderBatch(AcceptOrderBatchRequest(id))
            .flatMap {
                // The accept response is fed into the details resource, so its cache and observers
                // update without a second fetch.
                getOrderBatchDetailsNetworkResource(id).updateWithResponse(it)
            }
            .map { it.data }
    }

    /**
     * The checks run in order. A network error maps to Idle. INVALID_PARAMETERS together with
     * NOT_FOUND maps to Done. Anything else maps to Failed carrying the original error.
     */
    private class OrderBatchLoadingExceptionTransformer<T> : SingleTransformer<T, T> {
        override fun apply(upstream: Single<T>): SingleSource<T> {
            return upstream.onErrorResumeNext { error ->
                when {
                    error is ApiException && error.error.isNetworkError -> {
                        Single.error(OrderBatchLoadingException(OrderBatchState.Idle))
                    }
                    error is ApiException &&
                        error.error.codes.contains(ApiErrorCode.INVALID_PARAMETERS) &&
                        error.error.parameterCode == ApiParameterErrorCode.NOT_FOUND -> {
                        Single.error(
                            OrderBatchLoadingException(OrderBatchState.Done)
                        )
                    }
                    else -> {
                        Single.error(
                            OrderBatchLoadingException(OrderBatchState.Failed(error))
                        )
                    }
                }
            }
        }
    }
}
