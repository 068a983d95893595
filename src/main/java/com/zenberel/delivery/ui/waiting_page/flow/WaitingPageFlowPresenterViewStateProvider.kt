/*
 * Returns a new WaitingPageFlowViewState to Moxy on each getViewState call, for
 * WaitingPageFlowPresenter.
 */
package com.zenberel.delivery.ui.waiting_page.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WaitingPageFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return WaitingPageFlowViewState()
    }

}
