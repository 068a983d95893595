package com.zenberel.delivery.ui.contract.add_contract_point

import presenter.PresenterFactory
import ru.mibetec.base.resource.strings.Strings

class AddContractPointFlowPresenterFactory : PresenterFactory<AddContractPointFlowFragment>() {
    /**
     * Passes the result of fragment.navigation.b(), the screen factory and strings unchanged to
     * the flow presenter.
     */
    fun createPresenter(
        fragment: AddContractPointFlowFragment,
        screenFactoryContract: AddContractPointScreenFactory,
        strings: Strings
    ): AddContractPointFlowPresenter =
        AddContractPointFlowPresenter(fragment.navigation.b(), screenFactoryContract, strings)
}
