/*
 * Gives Moxy a new TakingFlowViewState for TakingFlowPresenter on each getViewState call.
 */
package com.zenberel.delivery.ui.taking.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TakingFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TakingFlowViewState()
}
