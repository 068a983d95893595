/*
 * Presenter for one full-screen image onboarding screen: it holds the screen and the shared
 * onboarding presenter, and passes the screen's button action to that presenter when the button is
 * tapped. It sends nothing to its own view.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import moxy.MvpView
import onboarding.OnboardingAction
import onboarding.OnboardingScreen
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class OnboardingFullscreenImagePresenter(
    private val onboardingScreen: OnboardingScreen,
    private val onboardingPresenter: OnboardingPresenter
) : BaseMoxyPresenter<MvpView>() {

    /** A screen without a button goes on to the next screen. */
    fun onButtonClicked() {
        onboardingPresenter.handleAction(onboardingScreen.button?.action ?: OnboardingAction.Next)
    }
}
