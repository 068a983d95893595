/*
 * Supplies Moxy with a new TimeslotsListViewState whenever it asks, so this presenter's view
 * commands go through that state.
 */
package com.zenberel.delivery.ui.timeslots.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TimeslotsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TimeslotsListViewState()
    }
}
