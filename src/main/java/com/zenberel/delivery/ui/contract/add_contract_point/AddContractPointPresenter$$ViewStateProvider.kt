/*
 * Gives Moxy a new AddContractPointViewState whenever a view state is requested for
 * AddContractPointPresenter.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddContractPointPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddContractPointViewState()
    }
}
