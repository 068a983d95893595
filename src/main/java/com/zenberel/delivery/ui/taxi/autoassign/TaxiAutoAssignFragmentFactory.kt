package com.zenberel.delivery.ui.taxi.autoassign

import androidx.fragment.app.FragmentFactory
import k5.d_2

class TaxiAutoAssignFragmentFactory : d_2 {

    /**
     * Each call returns a new fragment with no arguments set.
     */
    override fun a(factory: FragmentFactory): TaxiAutoAssignFragment {
        return TaxiAutoAssignFragment()
    }
}
