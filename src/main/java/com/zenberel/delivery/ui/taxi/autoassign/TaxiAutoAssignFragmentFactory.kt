/*
 * Cicerone screen for the auto-assign popup; createFragment ignores the given FragmentFactory and
 * builds the fragment directly.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TaxiAutoAssignFragmentFactory : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): TaxiAutoAssignFragment {
        return TaxiAutoAssignFragment()
    }
}
