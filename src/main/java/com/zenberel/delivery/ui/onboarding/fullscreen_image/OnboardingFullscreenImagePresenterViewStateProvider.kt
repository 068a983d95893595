/*
 * Moxy finds this provider by the presenter's class name plus $$ViewStateProvider and asks it for
 * the view state that queues the full-screen image presenter's view commands.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call returns a new OnboardingFullscreenImageViewState.
 */
class `OnboardingFullscreenImagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingFullscreenImageViewState()
    }

}
