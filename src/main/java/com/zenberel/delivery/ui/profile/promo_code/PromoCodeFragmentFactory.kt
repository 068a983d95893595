package com.zenberel.delivery.ui.profile.promo_code

import androidx.fragment.app.FragmentFactory
import k5.d_2

/**
 * Экран с описанием промо-кода
 */
class PromoCodeFragmentFactory : d_2 {
    /**
     * Ignores the given FragmentFactory and returns a new fragment every call.
     */
    override fun a(factory: FragmentFactory): PromoCodeFragment {
        return PromoCodeFragment.newInstance()
    }

}
