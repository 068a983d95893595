/*
 * Lets Moxy create a new VerifyViewState whenever a VerifyPresenter needs its view-state proxy.
 */
package com.zenberel.delivery.ui.authorization.verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VerifyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return VerifyViewState()
    }
}
