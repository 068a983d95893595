package orderbatch

import ru.mibetec.model.order_batch.local.OrderBatch

/**
 * The cached order batches (table "OrderBatch"). Saving a batch whose id is stored replaces it.
 */
interface OrderBatchDao {

    fun getOrderBatch(id: Long): OrderBatch?

    fun loadBatches(ids: List<Long>): List<OrderBatch>

    fun saveOrderBatches(batches: List<OrderBatch>)

    fun saveBatches(batches: List<OrderBatch>)

    fun clear()
}
