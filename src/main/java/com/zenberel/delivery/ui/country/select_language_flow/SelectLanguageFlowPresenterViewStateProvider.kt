/*
 * Supplies SelectLanguageFlowPresenter's view state; no instance is shared, since every call
 * builds a new one.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectLanguageFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        SelectLanguageFlowViewState()
}
