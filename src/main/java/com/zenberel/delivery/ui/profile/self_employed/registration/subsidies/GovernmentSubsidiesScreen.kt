/*
 * Cicerone screen that passes its two flags to GovernmentSubsidiesFragment.newInstance. The
 * fragment is built there, not through the supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class GovernmentSubsidiesScreen(
    private val showRegistrationSteps: Boolean,
    private val displaySubsidiesWarning: Boolean
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): GovernmentSubsidiesFragment {
        return GovernmentSubsidiesFragment.newInstance(
            showRegistrationSteps = showRegistrationSteps,
            displaySubsidiesWarning = displaySubsidiesWarning
        )
    }
}
