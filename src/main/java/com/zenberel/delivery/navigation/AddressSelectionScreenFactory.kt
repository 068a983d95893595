/*
 * Supplies the address selection flow as a navigation Screen, built from a title, an empty-query
 * hint, a starting mode and a starting address.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SelectAddressScreen
import ru.mibetec.ui.address_selection.SimpleSelectAddressScreenFactory

class AddressSelectionScreenFactory : SimpleSelectAddressScreenFactory {
    override fun createSelectAddressFlow(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): Screen {
        // Returns a SelectAddressScreen typed as a plain Screen, so callers see only the generic
        // navigation type.
        return SelectAddressScreen(
            title,
            emptyQueryHint,
            initialSelectionMode,
            initialAddress
        )
    }
}
