/*
 * Builds a new ManualAssignViewState each time Moxy asks for ManualAssignPresenter's view state.
 */
package com.zenberel.delivery.ui.contract.manualassign

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ManualAssignPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ManualAssignViewState()
}
