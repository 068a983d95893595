package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy the TransportTypeViewState that holds and replays the commands of RegistrationV2TransportTypePresenter's view.
 */
class `RegistrationV2TransportTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TransportTypeViewState()
    }
}
