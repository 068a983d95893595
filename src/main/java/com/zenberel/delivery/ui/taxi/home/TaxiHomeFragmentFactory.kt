/*
 * Cicerone FragmentScreen that ignores the given FragmentFactory and returns a new
 * TaxiHomeFragment.
 */
package com.zenberel.delivery.ui.taxi.home

import com.github.terrakok.cicerone.androidx.FragmentScreen

class TaxiHomeFragmentFactory : FragmentScreen {
    override fun createFragment(factory: androidx.fragment.app.FragmentFactory): TaxiHomeFragment {
        return TaxiHomeFragment.createInstance()
    }
}
