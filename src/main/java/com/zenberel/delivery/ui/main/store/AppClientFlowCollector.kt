/*
 * Forwards each emitted client config to the store by dispatching a ClientConfigUpdated message,
 * with no filtering or deduplication.
 */
package com.zenberel.delivery.ui.main.store

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.appconfig.client.local.LocalAppConfig

internal class AppClientFlowCollector(
    private val store: MainStore
) : FlowCollector<LocalAppConfig> {
    override suspend fun emit(config: LocalAppConfig) {
        store.dispatch(MainStore.Message.ClientConfigUpdated(config))
    }
}
