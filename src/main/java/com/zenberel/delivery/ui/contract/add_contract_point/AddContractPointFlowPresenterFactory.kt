package com.zenberel.delivery.ui.contract.add_contract_point

import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings

internal class AddContractPointFlowPresenterFactory : PresenterFactory<AddContractPointFlowFragment>() {
    /**
     * Passes the result of fragment.innerCicerone.router, the screen factory and strings unchanged to
     * the flow presenter.
     */
    fun createPresenter(
        fragment: AddContractPointFlowFragment,
        screenFactoryContract: AddContractPointScreenFactory,
        strings: Strings
    ): AddContractPointFlowPresenter =
        AddContractPointFlowPresenter(fragment.innerCicerone.router, screenFactoryContract, strings)
}
