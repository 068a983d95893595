/*
 * Builds a new RegistrationApprovedViewState on every call, for Moxy to attach to the matching
 * presenter.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationApprovedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationApprovedViewState()
}
