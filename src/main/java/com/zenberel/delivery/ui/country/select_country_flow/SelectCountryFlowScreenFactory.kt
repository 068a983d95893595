/*
 * Contract for the country flow's screens: the root screen gets the selection callback, and nested
 * screens get the navigate-next callback.
 */
package com.zenberel.delivery.ui.country.select_country_flow

import com.github.terrakok.cicerone.Screen
import countryflow.CountryNavigationListener
import countryflow.CountrySelectionListener

interface SelectCountryFlowScreenFactory {
    fun createInitialScreen(coordinator: CountrySelectionListener): Screen
    fun createNestedScreen(coordinator: CountryNavigationListener): Screen
}
