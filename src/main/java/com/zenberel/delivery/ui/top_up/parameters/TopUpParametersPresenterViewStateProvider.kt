/*
 * Gives Moxy a new TopUpParametersViewState on each call, found through this class's backticked
 * name.
 */
package com.zenberel.delivery.ui.top_up.parameters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TopUpParametersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TopUpParametersViewState()
}
