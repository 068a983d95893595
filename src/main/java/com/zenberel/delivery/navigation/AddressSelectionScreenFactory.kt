package com.zenberel.delivery.navigation

import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SelectAddressScreen
import ru.mibetec.ui.address_selection.SimpleSelectAddressScreenFactory

/**
 * Takes the same arguments in the same order as
 * AddContractPointFlowScreenFactory.createAddressSelectionScreen, but declares a wider return
 * type.
 */
class AddressSelectionScreenFactory : SimpleSelectAddressScreenFactory {
    override fun createSelectAddressFlow(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): j5.n_2 {
        return SelectAddressScreen(
            title,
            emptyQueryHint,
            initialSelectionMode,
            initialAddress
        )
    }
}
