package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `AddContractPointFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddContractPointFlowViewState()
}

/** Keeps the one command of [AddContractPointFlowView], which runs once. */
class AddContractPointFlowViewState : OnceViewState<AddContractPointFlowView>(), AddContractPointFlowView {

    override fun openAddContractPointScreen() = once("openAddContractPointScreen") { it.openAddContractPointScreen() }
}
