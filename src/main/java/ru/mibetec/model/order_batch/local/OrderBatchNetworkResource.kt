/*
 * Keeps one order batch, chosen by orderBatchId, in step between OrderBatchApi and the local
 * OrderBatchDao through the RoomNetworkResource base, which gets the key orderBatch#<id>.
 * fetchRemote asks the api for the batch and getCachedData reads the stored copy. saveResponse
 * turns a response into an OrderBatch, stores it, and then calls onChangeListener with the old and
 * new status.
 */
package ru.mibetec.model.order_batch.local

import time.Clock
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import orderbatchapi.OrderBatchApi
import orderbatchapi.OrderBatchResponse
import orderbatch.OrderBatchDao
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource

class OrderBatchNetworkResource(
    private val orderBatchId: Long,
    private val api: OrderBatchApi,
    database: DaoProvider,
    clock: Clock,
    private val onChangeListener: (OrderBatch, OrderBatch.Status?, OrderBatch.Status?) -> Unit,
) : RoomNetworkResource<OrderBatchResponse, OrderBatch>(clock, database, "orderBatch#$orderBatchId") {
    private val orderBatchDao: OrderBatchDao = database.getDao(OrderBatchDao::class.java)
    /**
     * Five-minute period, handed back unchanged by getUpdatePeriod.
     */
    private val period: Period = Period.minutes(5)

    override fun fetchRemote(): Single<OrderBatchResponse> {
        return api.getOrderBatch(orderBatchId)
    }

    override fun getUpdatePeriod(): Period = period

    override fun getCachedData(): OrderBatch? {
        return try {
            orderBatchDao.getOrderBatch(orderBatchId)
        } catch (e: Throwable) {
            Logger2.logException(Exception("Cannot restore batch order", e))
            null
        }
    }

    override fun saveResponse(response: OrderBatchResponse) {
        // Both reads run before the save, so the listener gets the earlier status and the existing
        // sortOrder is passed into fromDto.
        val previousStatus = getCurrentData()?.status
        val sortOrder = getCurrentData()?.sortOrder

        val orderBatch = OrderBatch.fromDto(
            response.orderBatch!!,
            sortOrder,
            response.modifiedAt?.let { DateTime(it) },
        )
        orderBatchDao.saveOrderBatches(listOf(orderBatch))
        onChangeListener(orderBatch, previousStatus, orderBatch.status)
    }
}
