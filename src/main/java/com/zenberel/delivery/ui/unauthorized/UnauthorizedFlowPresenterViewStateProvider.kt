/*
 * Supplies Moxy with a new, empty UnauthorizedFlowViewState each time the flow presenter is
 * created.
 */
package com.zenberel.delivery.ui.unauthorized

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `UnauthorizedFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        UnauthorizedFlowViewState()
}
