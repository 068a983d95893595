/*
 * Moxy locates this provider from the video screen presenter's class name plus $$ViewStateProvider
 * and gets from it the view state that records that presenter's view commands.
 */
package com.zenberel.delivery.ui.onboarding.video

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call returns a new OnboardingVideoScreenViewState.
 */
class `OnboardingVideoScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingVideoScreenViewState()
    }

}
