package preview

import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.version_history.VersionHistoryProvider

/**
 * The order details' earlier version from the active orders' recorded version history (which always holds its
 * latest state, so it is read at once).
 */
class VersionHistoryPreviewFactory(private val history: VersionHistoryProvider) : OrderPreviewFactory {
    override fun createPreview(order: Order): Order? = history.observeHistory().blockingFirst().getPreviousVersion(order)
}
