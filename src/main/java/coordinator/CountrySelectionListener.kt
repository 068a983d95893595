package coordinator

import ru.mibetec.base.model.country.Country

/**
 * Receives the outcome of the country selection flow: the suggested country confirmed, another
 * country picked from the list, or the country choice reset.
 */
interface CountrySelectionListener {
    fun onCountrySelected(country: Country)

    fun onCountrySwitched(country: Country)

    fun onCountryReset()
}
