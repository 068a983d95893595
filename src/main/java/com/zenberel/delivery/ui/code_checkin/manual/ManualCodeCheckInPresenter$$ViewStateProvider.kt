/*
 * Gives Moxy a new ManualCodeCheckInViewState each time it asks for this presenter's view state.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ManualCodeCheckInPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ManualCodeCheckInViewState()
}
