package com.zenberel.delivery.ui.taxi.orders_flow

import di.PresenterFactory

import j5.m

class TaxiOrdersFlowPresenterFactory : PresenterFactory<TaxiOrdersFlowFragment>() {
    fun injectPresenter(fragment: TaxiOrdersFlowFragment, takingFlowScreenFactory: TaxiOrdersFlowScreenFactory): TaxiOrdersFlowPresenter {
        return TaxiOrdersFlowPresenter(
            takingFlowScreenFactory,
            fragment.flowNavigation.b() as m
        )
    }
}
