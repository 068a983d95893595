package order

import org.joda.time.DateTime

/**
 * The cached orders (table "OrderRecord"). Saving an order whose id is stored replaces it.
 */
interface OrderDao {

    fun findById(orderId: String): OrderEntity?

    fun getByIds(orderIds: List<String>): List<OrderEntity>

    fun save(orders: List<OrderEntity>)

    fun insertAll(orders: List<OrderEntity>)

    /** Drops the orders saved before [date]. */
    fun deleteOlderThan(date: DateTime)

    fun deleteAll()
}
