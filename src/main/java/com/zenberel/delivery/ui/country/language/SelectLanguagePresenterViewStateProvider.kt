/*
 * Supplies SelectLanguagePresenter's view state, building a separate SelectLanguageViewState on
 * every call to getViewState.
 */
package com.zenberel.delivery.ui.country.language

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectLanguagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        SelectLanguageViewState()
}
