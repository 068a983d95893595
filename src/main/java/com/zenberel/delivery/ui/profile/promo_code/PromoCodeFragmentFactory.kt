/*
 * Cicerone screen that builds a new PromoCodeFragment through newInstance and does not use the
 * FragmentFactory it is given.
 */
package com.zenberel.delivery.ui.profile.promo_code

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Экран с описанием промо-кода
 */
class PromoCodeFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): PromoCodeFragment {
        return PromoCodeFragment.newInstance()
    }

}
