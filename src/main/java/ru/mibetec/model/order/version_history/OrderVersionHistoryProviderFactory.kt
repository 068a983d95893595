package ru.mibetec.model.order.version_history

import time.Clock
import versionhistory.OrderVersionHistoryDao as HistoryDao
import ru.mibetec.base.model.database.Database
import ru.mibetec.model.order.OrderRepository

/**
 * Builds an OrderVersionHistoryProvider from the repository, the clock and the history DAO taken
 * from the database. Each create call makes a new provider, which starts its own database work and
 * change subscription.
 */
class OrderVersionHistoryProviderFactory {

    fun create(
        orderProvider: OrderRepository,
        database: Database,
        clock: Clock
    ): VersionHistoryProvider {
        return OrderVersionHistoryProvider(
            orderProvider,
            database.getDao(HistoryDao::class.java),
            clock
        )
    }

}
