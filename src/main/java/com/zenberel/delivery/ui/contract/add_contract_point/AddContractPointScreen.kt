/*
 * Cicerone screen for adding a contract point at one address; it hands the address and its
 * coordinates, which may be null, to AddContractPointFragment.newInstance and ignores the given
 * factory.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.utils.GeoLocation

class AddContractPointScreen(private val address: String, private val addressLocation: GeoLocation?) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return AddContractPointFragment.newInstance(address, addressLocation)
    }
}
