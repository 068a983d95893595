package ru.mibetec.model.order.version_history

import versionhistory.OrderVersionHistory
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * See [OrderVersionHistoryProvider] for more info.
 */
interface VersionHistoryProvider {

    /**
     * Deletes history for the order and immediately emits new version of history.
     */
    fun purgeHistory(orderId: String): Completable

    /**
     * Observes the recorded version history of the orders.
     */
    fun observeHistory(): Observable<OrderVersionHistory>
}
