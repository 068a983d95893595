/*
 * A Cicerone screen that opens the bonuses fragment; createFragment ignores the given
 * FragmentFactory and builds it through newInstance.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The bonuses and promo-code screen of PromoScreenVersion.V2. */
class BonusesScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): BonusesFragment {
        return BonusesFragment.newInstance()
    }
}
