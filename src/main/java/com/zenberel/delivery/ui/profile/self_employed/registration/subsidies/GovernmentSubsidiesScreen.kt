package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import androidx.fragment.app.FragmentFactory
import k5.d_2

class GovernmentSubsidiesScreen(
    private val showRegistrationSteps: Boolean,
    private val displaySubsidiesWarning: Boolean
) : d_2 {

    /**
     * The given factory is not used. The fragment is built through newInstance with this screen's
     * two flags.
     */
    override fun a(factory: FragmentFactory): GovernmentSubsidiesFragment {
        return GovernmentSubsidiesFragment.newInstance(
            showRegistrationSteps = showRegistrationSteps,
            displaySubsidiesWarning = displaySubsidiesWarning
        )
    }
}
