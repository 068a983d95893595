/*
 * Writes and reads one onboarding screen in a fragment's arguments under a shared key.
 */
package com.zenberel.delivery.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import onboarding.OnboardingScreen

interface OnboardingScreenArgs {
    companion object {
        fun toBundle(onboardingScreen: OnboardingScreen): Bundle {
            return Bundle().apply {
                putParcelable("onboarding_screen", onboardingScreen)
            }
        }

        fun getScreen(fragment: Fragment): OnboardingScreen {
            // Throws if the fragment has no arguments or the screen is missing.
            return fragment.requireArguments().getParcelable<OnboardingScreen>("onboarding_screen")!!
        }
    }
}
