/*
 * Gives Moxy the view state for WaitingForApprovalPresenter; each getViewState call builds a new
 * WaitingForApprovalViewState instance.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WaitingForApprovalPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WaitingForApprovalViewState()
}
