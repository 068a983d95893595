package com.zenberel.delivery.ui.authorization.number

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import k5.d_2

class NumberScreenFactory(
    private val formVersion: RegistrationForm.Version,
    private val isRootNavigationAllowed: Boolean
) : d_2 {
    /**
     * The factory argument is ignored. The fragment comes from newInstance with the stored version
     * and flag.
     */
    override fun a(factory: FragmentFactory) =
        NumberFragment.newInstance(formVersion, isRootNavigationAllowed)
}
