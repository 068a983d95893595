package com.zenberel.delivery.ui.authorization.verify

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import k5.d_2
import ru.mibetec.model.shared.registration.VerificationSpec

class RetryVerifyPhoneFlowScreen(
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val spec: VerificationSpec,
    private val callback: () -> Unit,
) : d_2 {
    /**
     * Builds a new fragment from the stored arguments on each call. The given FragmentFactory is
     * not used.
     */
    override fun a(factory: FragmentFactory): RetryVerifyPhoneFlowFragment {
        return RetryVerifyPhoneFlowFragment.newInstance(formVersion, phoneNumber, spec, callback)
    }
}
