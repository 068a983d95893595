/*
 * Cicerone screen that opens the simple address selection flow. createFragment ignores the
 * FragmentFactory and passes its title, hint, mode, initial address and result callback to
 * SimpleSelectAddressFlowFragment.newInstance.
 */
package ru.mibetec.ui.address_selection

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode

class SimpleSelectAddressScreen(
    private val title: String,
    private val emptyQueryHint: String,
    private val initialSelectionMode: AddressSelectionMode,
    private val initialAddress: String,
    private val onAddressSelected: (String, GeoLocation?) -> Unit,
) : FragmentScreen {
    /**
     * The callback is held by this screen object and by the new fragment instance, and it is not
     * part of the saved arguments.
     */
    override fun createFragment(factory: FragmentFactory): SimpleSelectAddressFlowFragment =
        SimpleSelectAddressFlowFragment.newInstance(
            title = title,
            emptyQueryHint = emptyQueryHint,
            initialSelectionMode = initialSelectionMode,
            initialAddress = initialAddress,
            onAddressSelected = onAddressSelected,
        )
}
