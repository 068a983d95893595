/*
 * Turns a click on an onboarding screen's button into an action for the parent onboarding
 * presenter.
 */
package com.zenberel.delivery.ui.onboarding.regular

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import onboarding.OnboardingAction
import onboarding.OnboardingScreen
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class OnboardingRegularScreenPresenter(
    private val onboardingScreen: OnboardingScreen,
    private val onboardingPresenter: OnboardingPresenter
) : BaseMoxyPresenter<OnboardingRegularScreenView>() {

    fun onButtonClicked() {
        // A screen without a button yields Next, which matches the plain next button the fragment
        // shows then.
        val actionId = onboardingScreen.button?.action ?: OnboardingAction.Next
        onboardingPresenter.handleAction(actionId)
    }
}
