/*
 * Creates an AddressSuggestionsProvider whose API client ApiBuilder builds with the suggestions
 * API type from the client configuration. The region provider is passed through for scoping each
 * query.
 */
package ru.mibetec.model.suggestions

import api.ApiBuilder

import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.suggestions.remote.AddressSuggestionsApi

class AddressSuggestionsProviderFactory() {
    fun createProvider(
        appConfigProvider: AppConfigSource,
        builder: ApiBuilder,
        regionProvider: RegionProviderContract,
    ): AddressSuggestionsSource {
        // The client config is read only once, here, so a provider that already exists keeps the
        // API type it was built with.
        return AddressSuggestionsProvider(
            api = builder
                .create(
                    AddressSuggestionsApi::class.java,
                    apiType = appConfigProvider.getClientConfig().suggestionsApiType,
                    name = "AddressSuggestionsApi"
                ),
            regionProvider = regionProvider,
        )
    }
}
