/*
 * Cicerone screen that creates a new SelectCountryListFragment when navigated to, passing it no
 * arguments.
 */
package com.zenberel.delivery.ui.country.list

import androidx.fragment.app.FragmentFactory
import countryflow.CountryNavigationListener as AuthorizationRouter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelectCountryListFactory(private val coordinator: AuthorizationRouter): FragmentScreen {
    override fun createFragment(factory: FragmentFactory): SelectCountryListFragment =
        SelectCountryListFragment.newInstance()
}
