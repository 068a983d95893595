package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreen
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreenFactory
import coordination.DialogCoordinator
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowScreen
import ru.mibetec.base.ui.trivial.wrapBottomPanel
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.SelectAddressScreen

/**
 * Supplies the screens of the add-contract-point flow: the bottom panel and its address picker.
 */
class AddContractPointFlowScreenFactory : AddContractPointScreenFactory {
    /**
     * C must be both a flow presenter and a DialogCoordinator so the panel can report its
     * dismissal.
     */
    override fun <C> addContractPointScreen(
        address: String,
        addressLocation: GeoLocation?,
        coordinator: C
    ): TrivialBottomPanelFlowScreen where C : BaseMoxyFlowPresenter<*>, C : DialogCoordinator {
        val screen = AddContractPointScreen(address = address, location = addressLocation)
        // Without this callback the coordinator is never told that the panel closed.
        return wrapBottomPanel(screen) { coordinator.onDialogDismissed() }
    }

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
