/*
 * Builds the presenter for a regular onboarding screen and ties it to the enclosing dialog's
 * presenter.
 */
package com.zenberel.delivery.ui.onboarding.regular

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import presentation.PresenterFactory

class OnboardingRegularScreenPresenterFactory : PresenterFactory<OnboardingRegularScreenFragment>() {

    /**
     * The fragment must be a direct child of an OnboardingDialogFragment: any other parent fails
     * the cast, and having no parent throws.
     */
    fun getParentPresenter(fragment: OnboardingRegularScreenFragment): OnboardingPresenter =
        ((fragment.requireParentFragment() as OnboardingDialogFragment)).presenter

    fun createPresenter(
        onboardingRegularScreenFragment: OnboardingRegularScreenFragment,
        onboardingPresenter: OnboardingPresenter
    ) = OnboardingRegularScreenPresenter(onboardingRegularScreenFragment.screen, onboardingPresenter)
}
