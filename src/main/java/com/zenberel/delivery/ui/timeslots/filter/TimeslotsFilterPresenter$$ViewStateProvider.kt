/*
 * Each call returns a new TimeslotsFilterViewState, through which Moxy routes the filter
 * presenter's view commands.
 */
package com.zenberel.delivery.ui.timeslots.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TimeslotsFilterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TimeslotsFilterViewState()
    }
}
