package com.zenberel.delivery.ui.country.list

import androidx.fragment.app.FragmentFactory
import coordinators.AuthorizationRouter
import k5.d_2

class SelectCountryListFactory(private val coordinator: AuthorizationRouter): d_2 {
    /**
     * Builds the fragment directly, without using the given FragmentFactory.
     */
    override fun a(factory: FragmentFactory): SelectCountryListFragment =
        SelectCountryListFragment.newInstance()
}
