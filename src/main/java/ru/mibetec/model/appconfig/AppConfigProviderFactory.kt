/*
 * Builds the config provider from shared dependencies. It creates client and server network
 * resources over the same database, text source and clock, each with its own API from the builder,
 * then hands both and the balancer to the provider. Only the client resource receives the country.
 * Every call builds a new provider, which replaces the instance returned by getInstance.
 */
package ru.mibetec.model.appconfig

import balancer.BalancerProviderContract
import clientconfig.AppClientConfigApi
import api.ApiBuilder
import app.locale.resources.TextSource
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.model.appconfig.client.local.AppClientConfigNetworkResource
import ru.mibetec.model.appconfig.server.local.AppServerConfigNetworkResource
import serverconfig.ApiService
import time.Clock

class AppConfigProviderFactory {
    fun create(
        balancerProviderContract: BalancerProviderContract,
        builder: ApiBuilder,
        clock: Clock,
        country: Country,
        database: DatabaseProvider,
        rawResourceReader: TextSource,
    ): AppConfigSource {
        val clientConfigResource = AppClientConfigNetworkResource(
            builder.create(AppClientConfigApi::class, "AppClientConfigApi"),
            database,
            rawResourceReader,
            clock,
            country,
        )
        val serverConfigResource = AppServerConfigNetworkResource(
            builder.create(ApiService::class, "AppServerConfigApi"),
            database,
            rawResourceReader,
            clock,
        )
        // Constructing the provider also starts its balancing subscription and registers it as the
        // instance.
        return AppConfigProvider(
            appClientConfigNetworkResource = clientConfigResource,
            appServerConfigNetworkResource = serverConfigResource,
            balancerProviderContract = balancerProviderContract,
        )
    }
}
