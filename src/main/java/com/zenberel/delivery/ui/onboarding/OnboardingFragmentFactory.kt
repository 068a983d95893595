/*
 * Flow screen that builds the onboarding dialog through its newInstance, passing along the
 * onboarding it holds.
 */
package com.zenberel.delivery.ui.onboarding

import androidx.fragment.app.FragmentFactory
import onboarding.Onboarding
import ru.mibetec.base.ui.base.FlowScreen

class OnboardingFragmentFactory(private val onboarding: Onboarding) : FlowScreen {
    override fun createFragment(factory: FragmentFactory): OnboardingDialogFragment {
        return OnboardingDialogFragment.newInstance(onboarding)
    }
}
