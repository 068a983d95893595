/*
 * Gives Moxy a new, empty TaxiAutoAssignViewState each time the presenter asks for its view state.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaxiAutoAssignPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxiAutoAssignViewState()
}
