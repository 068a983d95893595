package com.zenberel.delivery.ui.profile.self_employed.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with a new SelfEmployedRegistrationFlowViewState on every call.
 */
open class `SelfEmployedRegistrationFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SelfEmployedRegistrationFlowViewState()
    }
}
