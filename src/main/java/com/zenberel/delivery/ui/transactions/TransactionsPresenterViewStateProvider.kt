/*
 * Gives Moxy the view state for the transactions presenter. Moxy finds this provider by the
 * presenter's class name plus $$ViewStateProvider.
 */
package com.zenberel.delivery.ui.transactions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call returns a new TransactionsViewState.
 */
class `TransactionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TransactionsViewState()
    }

}
