/*
 * Forwards each emitted server config to the store by dispatching a ServerConfigUpdated message,
 * with no filtering or deduplication.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal class AppServerFlowCollector(
    private val store: MainStore
) : FlowCollector<AppServerConfig> {
    override suspend fun emit(config: AppServerConfig) {
        store.dispatch(MainStore.Message.ServerConfigUpdated(config))
    }
}
