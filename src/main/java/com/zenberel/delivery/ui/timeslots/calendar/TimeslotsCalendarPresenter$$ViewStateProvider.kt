/*
 * Hands Moxy a newly created TimeslotsCalendarViewState whenever the calendar presenter needs its
 * view state.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeslotsCalendarPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TimeslotsCalendarViewState()
}
