/*
 * Gives Moxy the NumberViewState that stores NumberPresenter's view commands for replay.
 */
package com.zenberel.delivery.ui.authorization.number

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NumberPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        NumberViewState()
}
