/*
 * Builds the flow presenter for a SimpleSelectAddressFlowFragment. The router comes from the
 * fragment's inner Cicerone, and the four screen values come from its parcelled parameters. The
 * callback comes from the fragment's callback field, which newInstance sets directly instead of
 * putting it into the arguments bundle.
 */
package ru.mibetec.ui.address_selection

import presentation.PresenterFactory

class SimpleSelectAddressFlowPresenterFactory :
    PresenterFactory<SimpleSelectAddressFlowFragment>() {

    /**
     * Reads fragment.parameters, so the fragment's arguments must already be set.
     */
    fun createPresenter(
        fragment: SimpleSelectAddressFlowFragment,
        screenFactoryContract: SimpleSelectAddressScreenFactory,
    ): SimpleSelectAddressFlowPresenter = SimpleSelectAddressFlowPresenter(
        innerRouter = fragment.innerCicerone.router,
        title = fragment.parameters.title,
        emptyQueryHint = fragment.parameters.emptyQueryHint,
        initialSelectionMode = fragment.parameters.initialSelectionMode,
        initialAddress = fragment.parameters.initialAddress,
        onAddressSelectedCallback = fragment.callback,
        screenFactoryContract = screenFactoryContract,
    )
}
