/*
 * Gives Moxy SelectCountryRootPresenter's view state; each getViewState call returns its own new
 * SelectCountryRootViewState.
 */
package com.zenberel.delivery.ui.country.root

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectCountryRootPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        SelectCountryRootViewState()
}
