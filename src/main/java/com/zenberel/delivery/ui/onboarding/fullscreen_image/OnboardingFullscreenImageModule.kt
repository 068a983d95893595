package com.zenberel.delivery.ui.onboarding.fullscreen_image

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter

class OnboardingFullscreenImageModule {

    fun createPresenter(fragment: OnboardingFullscreenImageFragment, presenter: OnboardingPresenter) =
        OnboardingFullscreenImagePresenter(fragment.screen, presenter)

    /** The fragment must be a child of OnboardingDialogFragment, whose presenter it reports to. */
    fun createPresenterByFragment(fragment: OnboardingFullscreenImageFragment): OnboardingPresenter =
        (fragment.requireParentFragment() as OnboardingDialogFragment).presenter
}
