/*
 * Gives the navigator a screen that creates a new registration flow fragment each time it is
 * opened.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelfEmployedRegistrationFlowFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): SelfEmployedRegistrationFlowFragment {
        return SelfEmployedRegistrationFlowFragment.create()
    }
}
