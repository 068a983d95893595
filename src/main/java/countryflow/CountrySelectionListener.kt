package countryflow

import ru.mibetec.base.model.country.Country

/**
 * The country flow as seen by its first screen: the suggested country is confirmed
 * ([onCountryPicked]) or the list of countries is asked for ([onNavigateNext]).
 */
interface CountrySelectionListener {
    fun onCountryPicked(country: Country)

    fun onNavigateNext()
}
