/*
 * Holds the verification arguments and builds a VerifyFragment from them through
 * VerifyFragment.newInstance; the FragmentFactory passed in is not used.
 */
package com.zenberel.delivery.ui.authorization.verify

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyFragmentCreator(
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val codeAlreadySent: Boolean,
    private val spec: VerificationSpec,
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): VerifyFragment {
        return VerifyFragment.newInstance(formVersion, phoneNumber, codeAlreadySent, spec)
    }
}
