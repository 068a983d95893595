/*
 * Fixed sample response holding three address suggestions, each with street-level and city-level
 * parts and no coordinates.
 */
package ru.mibetec.model.suggestions.remote

/**
 * The Long argument is never read, and each call builds a new response with the same three
 * entries.
 */
private val FakeAddressSuggestionsQuery = { it: Long ->
  AddressSuggestionsResponse(
    listOf(
      AddressSuggestionDto(
        fullAddress = "Дербеневская набережная, Москва, Россия",
        streetLevelAddress = "Дербеневская набережная",
        cityLevelAddress = "Москва, Россия",
        lat = null,
        lon = null
      ),
      AddressSuggestionDto(
        fullAddress = "Дербент, Республика Дагестан, Россия",
        streetLevelAddress = "Дербент",
        cityLevelAddress = "Республика Дагестан, Россия",
        lat = null,
        lon = null
      ),
      AddressSuggestionDto(
        fullAddress = "Дербеневская Плаза, 1-й Дербеневский переулок, Москва, Россия",
        streetLevelAddress = "Дербеневская Плаза",
        cityLevelAddress = "1-й Дербеневский переулок, Москва, Россия",
        lat = null,
        lon = null
      ),
    )
  )
}
