/*
 * Navigation screen that opens the registration form for one verification spec.
 */
package com.zenberel.delivery.ui.authorization.registration

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationFormFragmentFactory(
    private val spec: VerificationSpec
) : FragmentScreen {
    /**
     * The supplied FragmentFactory is ignored, so the spec always reaches the fragment through
     * newInstance.
     */
    override fun createFragment(factory: FragmentFactory): RegistrationFormFragment {
        return RegistrationFormFragment.newInstance(spec)
    }
}
