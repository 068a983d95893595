/*
 * Wires up a CheckInProvider. It creates the CheckInApi through the API builder and looks up the
 * CheckInDao from the database. Both are passed, together with the clock, the app config source,
 * the order repository and the retry manager, to the provider's constructor. Each call builds a
 * new provider.
 */
package ru.mibetec.model.checkin

import checkinapi.CheckInApi
import api.ApiBuilder
import ru.mibetec.base.model.database.Database
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.checkin.local.CheckInDao
import ru.mibetec.model.checkin.retry.CheckInRetryManager
import ru.mibetec.model.order.OrderRepository
import time.Clock

class CheckInProviderFactory {
    fun createCheckInProvider(
            builder: ApiBuilder,
            clock: Clock,
            appConfigProvider: AppConfigSource,
            orderProvider: OrderRepository,
            checkInRetryManager: CheckInRetryManager,
            database: Database
    ): CheckInProvider {
        val baseApi = builder.create(CheckInApi::class, "CheckInApi")
        val checkInDao = database.getDao(CheckInDao::class.java)
        return CheckInProvider(
                baseApi,
                clock,
                appConfigProvider,
                orderProvider,
                checkInRetryManager,
                checkInDao
        )
    }
}
