/*
 * Creates a new, empty TimeslotsTagInfoViewState for Moxy whenever the tag info presenter is set
 * up.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeslotsTagInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TimeslotsTagInfoViewState()
}
