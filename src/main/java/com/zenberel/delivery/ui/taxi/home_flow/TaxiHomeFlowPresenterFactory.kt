/*
 * Creates the flow presenter with the fragment's own inner Cicerone router, so the flow navigates
 * through that nested router.
 */
package com.zenberel.delivery.ui.taxi.home_flow

import navigation.Router
import presentation.PresenterFactory

class TaxiHomeFlowPresenterFactory : PresenterFactory<TaxiHomeFlowFragment>() {

    fun createPresenter(
        fragment: TaxiHomeFlowFragment,
        takingFlowScreenFactory: TaxiHomeFlowScreenFactory
    ): TaxiHomeFlowPresenter =
        TaxiHomeFlowPresenter(takingFlowScreenFactory, fragment.innerCicerone.router)
}
