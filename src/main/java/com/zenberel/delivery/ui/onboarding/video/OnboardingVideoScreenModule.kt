/*
 * Builds the presenter for one onboarding video fragment. It hands the presenter the fragment's
 * screen and the onboarding presenter owned by the parent dialog, so progress from this screen
 * reaches that shared presenter.
 */
package com.zenberel.delivery.ui.onboarding.video

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import presentation.PresenterFactory

class OnboardingVideoScreenModule : PresenterFactory<OnboardingVideoScreenFragment>() {

    fun provideOnboardingVideoScreenPresenter(
        fragment: OnboardingVideoScreenFragment,
        presenter: OnboardingPresenter,
    ): OnboardingVideoScreenPresenter {
        return OnboardingVideoScreenPresenter(
            onboardingScreen = fragment.screen,
            onboardingPresenter = presenter
        )
    }

    fun provideOnboardingPresenter(onboardingVideoScreenFragment: OnboardingVideoScreenFragment): OnboardingPresenter {
        // Throws unless the fragment's parent is an OnboardingDialogFragment.
        return (onboardingVideoScreenFragment.parentFragment as OnboardingDialogFragment).presenter
    }
}
