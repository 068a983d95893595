/*
 * Loads one order by id from the API and serves the stored database copy as cached data, with a
 * refresh period of one minute set for the RoomNetworkResource base. Each accepted response is
 * saved as an OrderEntity stamped with the clock's time and then handed to the
 * onUpdatedFromNetwork callback. Responses older than the current data are dropped.
 */
package ru.mibetec.model.order.local

import time.Clock
import order.api.GenericOrderRes
import order.api.OrderApi
import order.api.toOrder
import order.OrderDao
import order.OrderEntity
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.logging.logException
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource

/**
 * Network resource that loads a single order and caches it in the database.
 */
class OrderNetworkResource(
    private val orderId: String,
    private val api: OrderApi,
    database: DaoProvider,
    private val clock: Clock,
    private val onUpdatedFromNetwork: (Order) -> Unit
) : RoomNetworkResource<GenericOrderRes, Order>(clock, database, "order#$orderId") {

    private val orderStore = database.getDao(OrderDao::class.java)

    override fun fetchRemote(): Single<GenericOrderRes> {
        return api.queryOrderDetails(orderId, "0")
    }

    override fun getUpdatePeriod(): Period = Period.minutes(1)

    /**
     * Any failure while reading or restoring the stored row is logged and treated as having no
     * cache, so the resource does not fail.
     */
    override fun getCachedData(): Order? {
        var cachedOrder: Order? = null
        try {
            cachedOrder = orderStore.findById(orderId)?.order
        } catch (e: Throwable) {
            logException(Exception("Cannot restore order", e))
        }

        return cachedOrder
    }

    override fun saveResponse(response: GenericOrderRes) {
        val currentOrder = getCurrentData()
        val currentOrderTimestamp = currentOrder?.serverTimestamp
        // If either timestamp is null, the check passes and the response is saved. An equal
        // timestamp also overwrites; only a strictly older one is dropped.
        val responseTimestamp = response.serverDateTime

        // Should not overwrite more recent data
        if (currentOrderTimestamp != null
            && responseTimestamp != null
            && responseTimestamp < currentOrderTimestamp
        ) {
            // Returning here also skips the callback, so the callback is reached only after a save
            // in this method.
            return
        }

        val order = response.toOrder()
        orderStore.save(
            listOf(
                OrderEntity(
                    order.id,
                    order.type,
                    clock.now(),
                    order
                )
            )
        )

        // Runs after the save, so the callback gets the same order that was just written to the
        // database.
        onUpdatedFromNetwork(order)
    }
}
