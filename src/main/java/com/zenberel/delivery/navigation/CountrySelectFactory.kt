/*
 * Builds the two screens of the country selection flow. The root screen gets the selection
 * listener and the list screen gets the navigation listener; both listeners are imported under
 * coordinator aliases. Nothing is kept between calls.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.country.list.SelectCountryListFactory
import com.zenberel.delivery.ui.country.root.SelectCountryRootScreen
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowScreenFactory
import countryflow.CountryNavigationListener as CountryListCoordinator
import countryflow.CountrySelectionListener as CountryRootCoordinator

class CountrySelectFactory :
    SelectCountryFlowScreenFactory {

    override fun createInitialScreen(coordinator: CountryRootCoordinator): SelectCountryRootScreen {
        return SelectCountryRootScreen(coordinator)
    }

    override fun createNestedScreen(coordinator: CountryListCoordinator): SelectCountryListFactory {
        return SelectCountryListFactory(coordinator)
    }
}
