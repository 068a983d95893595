/*
 * Presenter for the country list: on first attach it takes the countries marked
 * isGlobalAppAvailable, sorts them by English name, builds rows with the current country flagged
 * and sends them to the view. A tap records the country as an analytics user property, then hands
 * it to the coordinator.
 */
package com.zenberel.delivery.ui.country.list

import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import countryflow.CountryNavigationListener as AuthorizationRouter
import flags.iconResId
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.properties.UserProperties.CountryProperty
import java.util.Comparator

class SelectCountryListPresenter(
    private val coordinator: AuthorizationRouter,
    private val countryProvider: CountryProvider
) : BaseMoxyPresenter<SelectCountryListView>() {

    /**
     * Filtered once at construction; rows display the local name even though sorting uses the
     * English name.
     */
    private val countries = Country.values().filter { it.isGlobalAppAvailable }

    private fun countryItems() = countries
        .sortedWith(CountryNameComparator())
        .map {
            // selected is computed when items are built and is not refreshed after a selection.
            CountryItem(
                iconResId = it.iconResId,
                name = it.countryNameLocal,
                selected = it == countryProvider.country,
                country = it
            )
        }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showCountries(countryItems())
    }

    fun onCountrySelected(item: CountryItem) {
        Analytics.setUserProperty(CountryProperty(item.country))
        coordinator.onCountrySelected(item.country)
    }

    /**
     * Uses natural String ordering on English names, so it is case-sensitive and goes by character
     * code rather than locale collation.
     */
    private class CountryNameComparator : Comparator<Country> {

        override fun compare(country1: Country, country2: Country): Int =
            compareValues(country1.countryNameEnglish, country2.countryNameEnglish)

    }


}
