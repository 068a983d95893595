/*
 * Gives Moxy a fresh RetryVerifyPhoneFlowViewState on each getViewState call.
 */
package com.zenberel.delivery.ui.authorization.verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RetryVerifyPhoneFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RetryVerifyPhoneFlowViewState()
}
