/*
 * Cicerone screen that builds a new NumberFragment with the stored form version and
 * root-navigation flag whenever the navigator creates it, ignoring the FragmentFactory.
 */
package com.zenberel.delivery.ui.authorization.number

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.github.terrakok.cicerone.androidx.FragmentScreen

class NumberScreenFactory(
    private val formVersion: RegistrationForm.Version,
    private val isRootNavigationAllowed: Boolean
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) =
        NumberFragment.newInstance(formVersion, isRootNavigationAllowed)
}
