/*
 * Gives Moxy a new ResubmitRequisitesViewState each time a view state for this presenter is
 * requested.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ResubmitRequisitesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ResubmitRequisitesViewState()
    }
}
