/*
 * Gives Moxy the view state for BannedPresenter; each getViewState call builds a new
 * BannedViewState instance.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BannedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BannedViewState()
}
