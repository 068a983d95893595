/*
 * Gives Moxy the view state for RegistrationFailedPresenter; each getViewState call builds a new
 * RegistrationFailedViewState instance.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationFailedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationFailedViewState()
}
