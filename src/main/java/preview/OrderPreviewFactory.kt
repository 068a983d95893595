package preview

import ru.mibetec.model.order.local.Order

/**
 * Gives the earlier version of an order that the details screen shows beside the current one
 * (the version the courier saw before the client's changes), or null when there is none.
 */
fun interface OrderPreviewFactory {
    fun createPreview(order: Order): Order?
}
