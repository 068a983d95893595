package ru.mibetec.model.order_batch.local

import orderbatchapi.OrderBatchApi
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.local.OrdersUpdateContext
import time.Clock

/** A page of available batches as loaded: the batches in server order, the page and when it was read. */
class AvailableOrderBatchList(
    val batches: List<OrderBatch>,
    val pageNumber: Int?,
    val pageSize: Int?,
    val loadedAt: DateTime?,
)

/**
 * The list of available batches. The list is held in memory; each loaded page is handed to
 * [onBatchesLoaded], which stores the batches and tells their details. [database] is the store the
 * owner saves them in.
 */
class AvailableOrderBatchListNetworkResource(
    private val api: OrderBatchApi,
    @Suppress("unused") private val database: DaoProvider,
    clock: Clock,
    private val onBatchesLoaded: (List<OrderBatch>) -> Unit,
) : InMemoryNetworkResource<AvailableOrderBatchList>(clock) {

    private var updateContext: OrdersUpdateContext = OrdersUpdateContext.AUTO_BY_UI

    /** Reloads the list, telling the server why ([context]). */
    fun updateWithContext(context: OrdersUpdateContext): Single<NetworkResource.Snapshot<AvailableOrderBatchList>> {
        updateContext = context
        return update()
    }

    override fun fetchData(): Single<AvailableOrderBatchList> =
        api.queryAvailableOrderBatches(updateContext.label).map { response ->
            val loadedAt = response.serverTime?.let(::DateTime)
            // The position in the response is the batch's sort order.
            val batches = response.batches.orEmpty().mapIndexed { index, dto -> OrderBatch.fromDto(dto, index, loadedAt) }
            onBatchesLoaded(batches)
            AvailableOrderBatchList(batches, response.pageNumber, response.pageSize, loadedAt)
        }

    override fun getUpdatePeriod(): Period = Period.minutes(1)
}
