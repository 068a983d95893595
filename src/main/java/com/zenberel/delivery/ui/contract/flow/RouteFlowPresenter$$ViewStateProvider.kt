/*
 * Hands Moxy a new RouteFlowViewState on each call, to hold RouteFlowPresenter's view commands.
 */
package com.zenberel.delivery.ui.contract.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RouteFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RouteFlowViewState()
}
