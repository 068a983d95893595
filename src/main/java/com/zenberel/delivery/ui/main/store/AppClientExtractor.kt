/*
 * Unwraps a client config snapshot to its payload; a null payload throws NullPointerException, so
 * callers must check first, as AppClientPresenceFilter does.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig

internal object AppClientExtractor : (NetworkResource.Snapshot<LocalAppConfig>) -> LocalAppConfig {
    override fun invoke(it: NetworkResource.Snapshot<LocalAppConfig>): LocalAppConfig {
        return it.payload!!
    }
}
