package ru.mibetec.ui.address_selection

import navigation.Router
import presentation.PresenterFactory

class SimpleSelectAddressFlowPresenterFactory :
    PresenterFactory<SimpleSelectAddressFlowFragment>() {

    /**
     * Reads fragment.parameters, so the fragment's arguments must already be set; the cast throws
     * ClassCastException if innerNavigation.b() returns something other than Router.
     */
    fun createPresenter(
        fragment: SimpleSelectAddressFlowFragment,
        screenFactoryContract: SimpleSelectAddressScreenFactory,
    ): SimpleSelectAddressFlowPresenter = SimpleSelectAddressFlowPresenter(
        innerRouter = fragment.innerCicerone.router as Router,
        title = fragment.parameters.title,
        emptyQueryHint = fragment.parameters.emptyQueryHint,
        initialSelectionMode = fragment.parameters.initialSelectionMode,
        initialAddress = fragment.parameters.initialAddress,
        onAddressSelectedCallback = fragment.callback,
        screenFactoryContract = screenFactoryContract,
    )
}
