package com.zenberel.delivery.ui.taxi.home_flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `TaxiHomeFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state, so no two presenters share one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = TaxiHomeFlowViewState()
}
