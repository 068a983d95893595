/*
 * Declares how the add-contract-point flow gets its navigation screens: one for choosing an
 * address and one for confirming a point at it.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import coordinator.Coordinator
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode

interface AddContractPointScreenFactory {
    fun createAddressSelectionScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): Screen

    /**
     * The where clause requires a coordinator that is both a Moxy flow presenter and a
     * Coordinator.
     */
    fun <C> createAddContractPointScreen(address: String, addressLocation: GeoLocation?, coordinator: C): Screen
        where C : BaseMoxyFlowPresenter<*>, C : Coordinator
}
