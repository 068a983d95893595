/*
 * Supplies Moxy with a new VirtualFieldViewState each time it asks this provider for the
 * presenter's view state.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationV2VirtualFieldPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return VirtualFieldViewState()
    }
}
