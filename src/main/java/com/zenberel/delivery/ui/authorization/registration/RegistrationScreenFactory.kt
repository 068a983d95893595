/*
 * Creates the registration flow's navigation screens: a start screen, and a form screen for a form
 * version, phone and verification spec with a callback for moving on.
 */
package com.zenberel.delivery.ui.authorization.registration

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.model.shared.registration.VerificationSpec

interface RegistrationScreenFactory {
    fun createStartScreen(): Screen
    fun createFormScreen(
        version: RegistrationForm.Version,
        phone: String,
        spec: VerificationSpec,
        onNext: () -> Unit
    ): Screen
}
