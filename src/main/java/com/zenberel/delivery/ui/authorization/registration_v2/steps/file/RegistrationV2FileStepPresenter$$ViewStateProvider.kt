/*
 * Supplies Moxy with a new FileStepViewState each time it requests the view state for the
 * file-step presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationV2FileStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FileStepViewState()
    }
}
