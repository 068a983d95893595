/*
 * Cicerone screen that opens the add-contract-point flow by building its fragment with
 * AddContractPointFlowFragment.create, ignoring the given factory.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AddContractPointFlowScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        AddContractPointFlowFragment.create()
}
