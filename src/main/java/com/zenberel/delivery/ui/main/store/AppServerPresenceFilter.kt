/*
 * Returns true only when a server config snapshot carries a payload, the condition
 * AppServerExtractor needs before its non-null assertion.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal object AppServerPresenceFilter : (NetworkResource.Snapshot<AppServerConfig>) -> Boolean {
    override fun invoke(it: NetworkResource.Snapshot<AppServerConfig>): Boolean {
        return it.payload != null
    }
}
