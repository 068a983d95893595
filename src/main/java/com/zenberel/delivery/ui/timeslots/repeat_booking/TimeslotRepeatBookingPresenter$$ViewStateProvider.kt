/*
 * Moxy finds this class by its backticked name, and each call yields a new
 * TimeslotRepeatBookingViewState.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeslotRepeatBookingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TimeslotRepeatBookingViewState()
}
