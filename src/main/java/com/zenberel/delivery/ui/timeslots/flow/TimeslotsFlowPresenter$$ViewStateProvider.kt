/*
 * Supplies a new TimeslotsFlowViewState on each call, so no commands carry over between
 * presenters.
 */
package com.zenberel.delivery.ui.timeslots.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeslotsFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TimeslotsFlowViewState()
}
