/*
 * Assembles a PaidWaitingProvider from its collaborators. The interruption store is obtained from
 * the database as a DAO, and the computation scheduler is fixed here rather than passed in by the
 * caller.
 */
package com.zenberel.delivery.model.order.waiting

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import schedulers.Schedulers
import ru.mibetec.base.model.database.Database
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.order_list.OrderListProvider
import time.Clock

class PaidWaitingProviderFactory {

        fun create(
            appConfigProvider: AppConfigSource,
            clock: Clock,
            database: Database,
            globalPushHandlerContract: GlobalPushHandlerContract,
            orderListItemsProvider: OrderListProvider,
            geocoderProvider: GeocoderContract
    ): PaidWaitingProvider {
        // Arguments are positional, so their order must match the PaidWaitingProvider constructor.
        // The DAO is looked up by the PaidWaitingInterruptionStore interface, so the database must
        // be able to supply an implementation of it.
        return PaidWaitingProvider(
            appConfigProvider,
            clock,
            database.getDao(PaidWaitingInterruptionStore::class.java),
            globalPushHandlerContract,
            orderListItemsProvider,
            Schedulers.computation(),
            geocoderProvider
        )
    }

}
