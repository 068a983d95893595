/*
 * Unwraps a server config snapshot to its payload; a null payload throws NullPointerException, so
 * callers must check first, as AppServerPresenceFilter does.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal object AppServerExtractor : (NetworkResource.Snapshot<AppServerConfig>) -> AppServerConfig {
    override fun invoke(it: NetworkResource.Snapshot<AppServerConfig>): AppServerConfig {
        return it.payload!!
    }
}
