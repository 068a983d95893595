/*
 * Moxy finds this class by its presenter's name; each call builds a new RegistrationV2ViewState
 * for RegistrationV2FlowPresenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationV2FlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        RegistrationV2ViewState()
}
