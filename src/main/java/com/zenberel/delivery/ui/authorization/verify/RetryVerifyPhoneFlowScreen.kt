/*
 * Describes a navigation destination that, when a router opens it, builds a
 * RetryVerifyPhoneFlowFragment from the stored form version, phone number, verification spec and
 * callback.
 */
package com.zenberel.delivery.ui.authorization.verify

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.shared.registration.VerificationSpec

class RetryVerifyPhoneFlowScreen(
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val spec: VerificationSpec,
    private val callback: () -> Unit,
) : FragmentScreen {
    /**
     * The FragmentFactory passed in is not used; the fragment comes from its own create method.
     */
    override fun createFragment(factory: FragmentFactory): RetryVerifyPhoneFlowFragment {
        return RetryVerifyPhoneFlowFragment.create(formVersion, phoneNumber, spec, callback)
    }
}
