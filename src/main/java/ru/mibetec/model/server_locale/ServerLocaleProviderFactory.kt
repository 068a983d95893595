/*
 * Wires up a ServerLocaleProvider. It builds the LocalesApi client from ApiBuilder with
 * ApiType.NEW_2_x and a tag, then hands that one client both to the provider, for language
 * changes, and to a new ServerLocalesListNetworkResource along with the database, text source and
 * clock. Each create call builds a fresh client and a fresh resource.
 */
package ru.mibetec.model.server_locale

import app.abtest.AbTestProvider
import time.Clock
import app.locale.resources.TextSource
import api.ApiBuilder
import localeapi.LocalesApi
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.server_locale.local.ServerLocalesListNetworkResource

class ServerLocaleProviderFactory {
    fun create(
        countryProvider: CountryProvider,
        abTestingProvider: AbTestProvider,
        apiBuilder: ApiBuilder,
        database: DatabaseProvider,
        rawResourceReader: TextSource,
        clock: Clock
    ): ServerLocaleProvider {
        val api = apiBuilder.create(LocalesApi::class.java, ApiType.NEW_2_x, tag = "ServerLocaleApi")
        return ServerLocaleProvider(
            countryProvider = countryProvider,
            abTestingProvider = abTestingProvider,
            api = api,
            serverLocalesListNetworkResource = ServerLocalesListNetworkResource(
                api,
                database,
                rawResourceReader,
                clock
            )
        )
    }
}
