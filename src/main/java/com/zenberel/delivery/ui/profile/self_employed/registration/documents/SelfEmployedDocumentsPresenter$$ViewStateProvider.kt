/*
 * Supplies Moxy with a new SelfEmployedDocumentsViewState each time the documents presenter needs
 * a view state.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelfEmployedDocumentsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SelfEmployedDocumentsViewState()
    }
}
