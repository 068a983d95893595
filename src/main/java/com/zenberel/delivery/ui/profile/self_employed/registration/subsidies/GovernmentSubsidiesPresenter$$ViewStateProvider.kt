/*
 * Gives Moxy a new GovernmentSubsidiesViewState each time the presenter's view state is requested.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GovernmentSubsidiesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = GovernmentSubsidiesViewState()
}
