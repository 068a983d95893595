/*
 * Builds an OrderSelectionProvider from the client config of the given app config source.
 */
package com.zenberel.delivery.ui.orders

import ru.mibetec.model.appconfig.AppConfigSource

class OrderSelectionProviderFactory {

    fun create(appConfigProviderContract: AppConfigSource): OrderSelectionProvider {
        val config = appConfigProviderContract.clientConfig
        return OrderSelectionProvider(config)
    }
}
