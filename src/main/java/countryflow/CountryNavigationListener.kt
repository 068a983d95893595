package countryflow

import ru.mibetec.base.model.country.Country

/**
 * The country flow as seen by the list of countries: a country was chosen from it.
 */
interface CountryNavigationListener {
    fun onCountrySelected(country: Country)
}
