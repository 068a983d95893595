/*
 * Supplies Moxy the OnboardingViewState for OnboardingPresenter, looked up by the presenter name
 * plus "$$ViewStateProvider".
 */
package com.zenberel.delivery.ui.onboarding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call returns a new OnboardingViewState.
 */
class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingViewState()
    }

}
