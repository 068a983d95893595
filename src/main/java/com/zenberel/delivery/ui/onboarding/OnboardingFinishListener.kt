package com.zenberel.delivery.ui.onboarding

import onboardingmodel.Onboarding

/**
 * Called when the onboarding ends, including when it closes at once because it has no screens.
 */
interface OnboardingFinishListener {
    fun onOnboardingFinished(onboarding: Onboarding)
}
