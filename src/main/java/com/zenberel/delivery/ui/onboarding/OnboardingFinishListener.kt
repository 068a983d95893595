/*
 * Receives the onboarding once the presenter ends it, whether completed or empty.
 */
package com.zenberel.delivery.ui.onboarding

import onboarding.Onboarding

interface OnboardingFinishListener {
    fun onOnboardingFinished(onboarding: Onboarding)
}
