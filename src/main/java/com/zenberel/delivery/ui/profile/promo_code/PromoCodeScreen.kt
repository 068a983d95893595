/*
 * A Cicerone screen that opens the promo-code fragment; createFragment ignores the given
 * FragmentFactory and builds it through newInstance.
 */
package com.zenberel.delivery.ui.profile.promo_code

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The promo-code screen of PromoScreenVersion.V1. */
class PromoCodeScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): PromoCodeFragment {
        return PromoCodeFragment.newInstance()
    }
}
