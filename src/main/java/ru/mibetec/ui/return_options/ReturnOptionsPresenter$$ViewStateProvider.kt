package ru.mibetec.ui.return_options

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `ReturnOptionsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Creates a new view state instance on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ReturnOptionsViewState()
    }
}
