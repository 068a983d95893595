package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Состояние вью процесса добавления точки в контракт
 */
@AddToEndSingle
interface AddContractPointFlowView : MvpView {
    /**
     * OneExecution, so the screen is not opened again when the view reattaches, unlike the
     * AddToEndSingle commands.
     */
    @OneExecution
    fun openAddContractPointScreen()
}
