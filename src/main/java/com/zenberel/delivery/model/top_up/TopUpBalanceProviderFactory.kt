/*
 * Builds a TopUpBalanceProvider from the four dependencies it is given and returns it as a
 * TopUpBalanceService. Each call creates a new provider with its own API instance.
 */
package com.zenberel.delivery.model.top_up

import app.abtest.AbTestProvider
import api.ApiBuilder
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

class TopUpBalanceProviderFactory {
    fun create(
        appConfigProvider: AppConfigSource,
        abTestingProvider: AbTestProvider,
        courierProvider: CourierProvider,
        apiBuilder: ApiBuilder
    ): TopUpBalanceService {
        return TopUpBalanceProvider(
            appConfigProvider,
            abTestingProvider,
            courierProvider,
            apiBuilder
        )
    }
}
