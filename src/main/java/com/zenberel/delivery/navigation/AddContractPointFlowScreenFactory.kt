/*
 * Builds the screens of the add-contract-point flow: the contract point form shown inside a bottom
 * panel, and the address picker.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreen
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreenFactory
import coordinator.Coordinator
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowScreen
import ru.mibetec.base.ui.trivial.wrapBottomPanel
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SelectAddressScreen

class AddContractPointFlowScreenFactory : AddContractPointScreenFactory {
    /**
     * C must be both a flow presenter and a Coordinator so the panel can report its
     * dismissal (as a back step).
     */
    override fun <C> createAddContractPointScreen(
        address: String,
        addressLocation: GeoLocation?,
        coordinator: C
    ): TrivialBottomPanelFlowScreen where C : BaseMoxyFlowPresenter<*>, C : Coordinator {
        val screen = AddContractPointScreen(address = address, addressLocation = addressLocation)
        // The lambda captures coordinator, so the returned panel holds a reference to it for as
        // long as the panel lives.
        return screen.wrapBottomPanel { coordinator.onBackPressed() }
    }

    /**
     * Arguments go to SelectAddressScreen by position, so they must stay in its constructor order:
     * title, empty-query hint, selection mode, then starting address.
     */
    override fun createAddressSelectionScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): SelectAddressScreen {
        return SelectAddressScreen(
            title,
            emptyQueryHint,
            initialSelectionMode,
            initialAddress
        )
    }
}
