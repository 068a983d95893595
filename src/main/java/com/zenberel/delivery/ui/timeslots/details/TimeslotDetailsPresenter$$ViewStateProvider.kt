/*
 * Each call returns a new TimeslotDetailsViewState, through which Moxy routes the details
 * presenter's view commands.
 */
package com.zenberel.delivery.ui.timeslots.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TimeslotDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TimeslotDetailsViewState()
    }
}
