/*
 * Moxy looks this provider up by the regular screen presenter's class name plus
 * $$ViewStateProvider and takes from it the view state that holds that presenter's view commands.
 */
package com.zenberel.delivery.ui.onboarding.regular

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call returns a new OnboardingRegularScreenViewState.
 */
class `OnboardingRegularScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingRegularScreenViewState()
    }

}
