/*
 * Builds a fresh TimeslotBookingViewState on every call, which Moxy then binds to the booking
 * presenter.
 */
package com.zenberel.delivery.ui.timeslots.booking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeslotBookingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TimeslotBookingViewState()
}
