package versionhistory

import org.joda.time.DateTime

/**
 * The versions of active orders seen so far (table "OrderVersionHistoryRecord"); recording a
 * version that is stored replaces it.
 */
interface OrderVersionHistoryDao {

    fun getAll(): List<OrderVersionEntity>

    fun insert(entity: OrderVersionEntity)

    fun deleteByOrderId(orderId: String)

    /** Drops the versions recorded before [date]. */
    fun deleteBefore(date: DateTime)

    fun deleteAll()
}
