/*
 * Cicerone screen that builds a new SelectCountryFlowFragment through newInstance and does not use
 * the supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.country.select_country_flow

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelectCountryFlowFragmentProvider : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): SelectCountryFlowFragment =
        SelectCountryFlowFragment.newInstance()
}
