/*
 * Maps a client config snapshot to the data version held in its state, passing a null version
 * through unchanged.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig

internal object AppClientVersionMapper : (NetworkResource.Snapshot<LocalAppConfig>) -> Int? {
    override fun invoke(snapshot: NetworkResource.Snapshot<LocalAppConfig>): Int? {
        return snapshot.state.dataVersion
    }
}
