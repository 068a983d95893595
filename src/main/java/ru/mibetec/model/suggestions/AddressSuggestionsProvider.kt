/*
 * Queries the suggestions API for a search string limited to the current region, and wraps each
 * returned item in an AddressSuggestion.
 */
package ru.mibetec.model.suggestions

import io.reactivex.Single
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.suggestions.remote.AddressSuggestionsApi

import suggestion.AddressSuggestion

class AddressSuggestionsProvider(
    private val api: AddressSuggestionsApi,
    private val regionProvider: RegionProviderContract
) : AddressSuggestionsSource {

    override fun querySuggestions(search: String): Single<List<AddressSuggestion>> {
        // The current region is read when querySuggestions is called, not later when the Single is
        // subscribed.
        return api
            .querySuggestions(search = search, regionId = regionProvider.getCurrentRegion().id)
            .map { result -> result.suggestions!!.map { AddressSuggestion(it) } }
    }
}
