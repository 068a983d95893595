/*
 * Cicerone screen for the marketing settings. It ignores the given FragmentFactory and always
 * creates a new fragment.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

public class MarketingSettingsScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): MarketingSettingsFragment {
        return MarketingSettingsFragment.newInstance()
    }
}
