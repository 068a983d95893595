/*
 * Contract for looking up address suggestions that match a search string, returned as one
 * asynchronous list.
 */
package ru.mibetec.model.suggestions

import io.reactivex.Single
import suggestion.AddressSuggestion

interface AddressSuggestionsSource {
    fun querySuggestions(search: String): Single<List<AddressSuggestion>>
}
