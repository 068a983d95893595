package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `AddContractPointFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddContractPointFlowViewState()
}

/** Keeps the one command of [AddContractPointFlowView], which runs once. */
class AddContractPointFlowViewState : MvpViewState<AddContractPointFlowView>(), AddContractPointFlowView {

    override fun openAddContractPointScreen() {
        val command = object : ViewCommand<AddContractPointFlowView>("openAddContractPointScreen", OneExecutionStateStrategy::class.java) {
            override fun apply(view: AddContractPointFlowView) = view.openAddContractPointScreen()
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openAddContractPointScreen() }
        viewCommands.afterApply(command)
    }
}
