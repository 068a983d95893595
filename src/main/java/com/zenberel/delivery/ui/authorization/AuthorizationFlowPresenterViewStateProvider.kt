/*
 * Supplies Moxy with the AuthorizationFlowViewState that records and replays the commands sent to
 * AuthorizationFlowPresenter's view.
 */
package com.zenberel.delivery.ui.authorization

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AuthorizationFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        AuthorizationFlowViewState()
}
