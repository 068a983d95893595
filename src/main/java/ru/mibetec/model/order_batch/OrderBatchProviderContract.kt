package ru.mibetec.model.order_batch

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItemChange

/**
 * Order batches: loading them (one, several by id, the available list), keeping them in the local store,
 * reporting their changes, and the courier's actions on them (accept, abandon, log a view).
 */
interface OrderBatchProviderContract {

    /** One page of the available batches list, as last loaded. */
    data class AvailableBatchesSnapshot(
        val isLoading: Boolean,
        val lastUpdated: DateTime?,
        val hasMore: Boolean,
        val pageNumber: Int?,
        val pageSize: Int?,
        val loadedAt: DateTime?,
    )

    fun clearCache(): Completable

    /** The stored batches with these ids; ids that are not stored are left out. */
    fun loadBatches(ids: List<Long>): Single<List<OrderBatch>>

    fun updateOrderBatch(id: Long): Single<OrderBatch>

    fun updateAvailableBatches(updateContext: OrdersUpdateContext): Single<List<OrderBatch>>

    fun queryAbandonReasons(id: Long): Single<List<AbandonOrderBatchReason>>

    fun saveBatches(batches: List<OrderBatch>, changeOrigin: OrderListItemChange.Origin): Completable

    fun observeOrderBatch(id: Long): Observable<NetworkResource.Snapshot<OrderBatch>>

    fun observeOrderBatchChanges(): Observable<OrderListItemChange>

    fun logOrderBatchView(orderBatchId: Long, orderBatchListRefreshId: String): Completable

    fun getCachedOrderBatch(id: Long): Single<OrderBatch>

    fun abandonOrderBatch(orderBatchId: Long, abandonReasonId: Long): Completable

    fun observeAvailableBatches(): Observable<Pair<AvailableBatchesSnapshot, List<OrderBatch>?>>

    fun loadBatchForPopup(id: Long, shouldHideDropOffAddresses: Boolean): Single<OrderBatch>

    fun acceptOrderBatch(id: Long): Single<OrderBatch>
}
