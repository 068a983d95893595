/*
 * Gives Moxy a new WithdrawViewState each call, to serve as the presenter's view state.
 */
package com.zenberel.delivery.ui.withdrawal

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WithdrawPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return WithdrawViewState()
    }
}
