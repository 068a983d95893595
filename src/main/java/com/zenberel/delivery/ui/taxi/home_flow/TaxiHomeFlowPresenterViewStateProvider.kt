package com.zenberel.delivery.ui.taxi.home_flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class TaxiHomeFlowPresenterViewStateProvider : ViewStateProvider() {
    /**
     * Each call returns a new view state, so no two presenters share one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = TaxiHomeFlowViewState()
}
