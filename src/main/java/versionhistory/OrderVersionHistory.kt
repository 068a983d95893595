package versionhistory

import ru.mibetec.model.order.local.Order

/**
 * The recorded versions of the active orders. An order has a version update when more than one
 * version of it was recorded, that is, it changed after it was first seen as active.
 */
class OrderVersionHistory(private val versions: List<OrderVersionEntity>) {

    /** The newest recorded version of [order] when it has a version update, otherwise null. */
    fun getLatestVersion(order: Order): OrderVersionEntity? {
        val own = versions.filter { it.orderId == order.id }
        return if (own.map { it.orderVersion }.distinct().size > 1) own.maxByOrNull { it.orderVersion } else null
    }

    fun forOrder(order: Order): OrderVersionEntity? = getLatestVersion(order)

    /**
     * The version of [order] that the courier saw before it changed: the oldest one recorded (the history is
     * cleared when changes are confirmed) when it is older than [order], otherwise null.
     */
    fun getPreviousVersion(order: Order): Order? =
        versions.filter { it.orderId == order.id && it.orderVersion < order.version }.minByOrNull { it.orderVersion }?.order
}
