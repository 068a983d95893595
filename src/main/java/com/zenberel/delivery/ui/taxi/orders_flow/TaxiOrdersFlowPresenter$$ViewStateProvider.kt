package com.zenberel.delivery.ui.taxi.orders_flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `TaxiOrdersFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxiOrdersFlowViewState()
}
