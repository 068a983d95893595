/*
 * Gives Moxy a new RouteDetailsViewState for this presenter on each getViewState call.
 */
package com.zenberel.delivery.ui.contract.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RouteDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
       return RouteDetailsViewState()
    }
}
