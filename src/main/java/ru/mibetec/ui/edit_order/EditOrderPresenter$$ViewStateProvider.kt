/*
 * Gives Moxy a new EditOrderViewState each time it asks for EditOrderPresenter's view state.
 */
package ru.mibetec.ui.edit_order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EditOrderViewState()
}
