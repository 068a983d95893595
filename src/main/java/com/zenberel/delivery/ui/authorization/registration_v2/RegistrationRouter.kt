/*
 * Factory contract for the Cicerone screens of the registration flow. It covers a loading screen,
 * a verification screen built from the form version, phone, spec and a completion callback, and
 * index-based step, phone, error and confirmation screens.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.model.shared.registration.VerificationSpec

interface RegistrationRouter {
    fun createLoadingScreen(): Screen

    fun createVerificationScreen(
        version: RegistrationForm.Version,
        phone: String,
        spec: VerificationSpec,
        onComplete: () -> Unit
    ): Screen

    fun createStepScreen(index: Int): Screen

    fun createPhoneScreen(index: Int): Screen

    fun createErrorScreen(index: Int): Screen

    fun createConfirmScreen(index: Int): Screen
}
