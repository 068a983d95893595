/*
 * Supplies ChangeLanguageFlowPresenter's view state; no instance is shared, since every call
 * builds a new one.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeLanguageFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        ChangeLanguageFlowViewState()
}
