/*
 * Returns true only when a client config snapshot carries a payload, the condition
 * AppClientExtractor needs before its non-null assertion.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig

internal object AppClientPresenceFilter : (NetworkResource.Snapshot<LocalAppConfig>) -> Boolean {
    override fun invoke(it: NetworkResource.Snapshot<LocalAppConfig>): Boolean {
        return it.payload != null
    }
}
