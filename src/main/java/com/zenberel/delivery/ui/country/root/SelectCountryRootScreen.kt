/*
 * Cicerone screen for the root country step: each createFragment call returns a new
 * SelectCountryRootFragment from its newInstance method, with no arguments.
 */
package com.zenberel.delivery.ui.country.root

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import countryflow.CountrySelectionListener as CountrySelectionCoordinator

class SelectCountryRootScreen(
    private val coordinator: CountrySelectionCoordinator
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): SelectCountryRootFragment {
        return SelectCountryRootFragment.newInstance()
    }
}
