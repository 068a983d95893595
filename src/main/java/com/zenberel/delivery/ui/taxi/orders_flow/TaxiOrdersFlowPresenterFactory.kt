/*
 * Builds the presenter around the fragment's inner router, so its newRootScreen calls act on that
 * fragment's nested stack.
 */
package com.zenberel.delivery.ui.taxi.orders_flow

import presentation.PresenterFactory

import navigation.Router

class TaxiOrdersFlowPresenterFactory : PresenterFactory<TaxiOrdersFlowFragment>() {
    fun injectPresenter(fragment: TaxiOrdersFlowFragment, takingFlowScreenFactory: TaxiOrdersFlowScreenFactory): TaxiOrdersFlowPresenter {
        return TaxiOrdersFlowPresenter(
            takingFlowScreenFactory,
            fragment.innerCicerone.router
        )
    }
}
