/*
 * Cicerone screen for the address selection step. createFragment ignores the FragmentFactory it is
 * given and builds a SelectAddressFragment through newInstance, using the title, hint, mode and
 * initial address this screen was constructed with.
 */
package ru.mibetec.ui.address_selection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.shared.AddressSelectionMode

class SelectAddressScreen(
    private val title: String,
    private val emptyQueryHint: String,
    private val mode: AddressSelectionMode,
    private val initialAddress: String,
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        SelectAddressFragment.newInstance(title, emptyQueryHint, mode, initialAddress)
}
