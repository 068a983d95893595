package com.zenberel.delivery.ui.country.select_language_flow

import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Shows select language flow as a screen.
 */
class SelectLanguageFlowScreen : FragmentScreen {

    /**
     * The fragment is built by its own newInstance(), so the given factory is not used.
     */
    override fun createFragment(factory: FragmentFactory): SelectLanguageFlowFragment {
        return SelectLanguageFlowFragment.newInstance()
    }
}
