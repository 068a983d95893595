package ru.mibetec.model.suggestions

import mj.t_2

import suggestion.AddressSuggestion

interface AddressSuggestionsSource {
    /**
     * Looks up address suggestions matching the search text.
     */
    fun querySuggestions(search: String): t_2<List<AddressSuggestion>>
}
