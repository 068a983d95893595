package ru.mibetec.model.appconfig

import io.reactivex.Completable
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

interface AppConfigSource {

    fun getClientConfig(): LocalAppConfig

    fun getClientConfigResource(): NetworkResource<LocalAppConfig>

    /**
     * Triggers a fresh fetch and discards the fetched value.
     */
    fun refreshClientConfig(): Completable

    /**
     * Declared nullable here, but AppConfigProvider always returns a non-null value.
     */
    fun getServerConfig(): AppServerConfig?

    fun getServerConfigResource(): NetworkResource<AppServerConfig>

    fun refreshServerConfig(): Completable
}
