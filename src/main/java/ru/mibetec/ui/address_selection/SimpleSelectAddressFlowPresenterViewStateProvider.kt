/*
 * Supplies Moxy with the view state for the simple flow presenter, and each getViewState call
 * returns a new SelectAddressViewState.
 */
package ru.mibetec.ui.address_selection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SimpleSelectAddressFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SelectAddressViewState()
}
