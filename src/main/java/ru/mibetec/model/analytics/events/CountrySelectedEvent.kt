/*
 * Logs a country choice with two Country parameters, the suggested one and the selected one; it
 * gives no systems list of its own.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.country.Country
import ru.mibetec.model.analytics.AnalyticsParam

class CountrySelectedEvent(
    @field:AnalyticsParam("suggested_country") val suggestedCountry: Country,
    @field:AnalyticsParam("selected_country") val selectedCountry: Country
) : Event(
    name = "country_selected"
)
