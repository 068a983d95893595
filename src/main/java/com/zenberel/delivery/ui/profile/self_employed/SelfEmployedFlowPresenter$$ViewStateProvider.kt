package com.zenberel.delivery.ui.profile.self_employed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `SelfEmployedFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelfEmployedFlowViewState()
}

/** The flow's view has no commands. */
class SelfEmployedFlowViewState : MvpViewState<SelfEmployedFlowView>(), SelfEmployedFlowView
