/*
 * Maps a server config snapshot to the data version held in its state, passing a null version
 * through unchanged.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.server.local.AppServerConfig

internal object AppServerVersionMapper : (NetworkResource.Snapshot<AppServerConfig>) -> Int? {
    override fun invoke(snapshot: NetworkResource.Snapshot<AppServerConfig>): Int? {
        return snapshot.state.dataVersion
    }
}
