/*
 * Gives Moxy a new BalanceViewState on each call to hold BalancePresenter's view commands.
 */
package com.zenberel.delivery.ui.balance

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BalancePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BalanceViewState()
    }

}
