/*
 * Cicerone screen that opens the registration flow, creating a RegistrationV2FlowFragment through
 * newInstance so the spec is stored in its arguments.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationV2Screen(private val spec: VerificationSpec) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): RegistrationV2FlowFragment =
        RegistrationV2FlowFragment.newInstance(spec)
}
