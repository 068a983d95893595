/*
 * Contract for building the navigation Screen of the retry phone-verification flow from a form
 * version, phone number, already-sent flag and spec; implementations reach
 * RetryVerifyPhoneFlowPresenterProvider.
 */
package com.zenberel.delivery.ui.authorization.verify

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.github.terrakok.cicerone.Screen
import ru.mibetec.model.shared.registration.VerificationSpec

interface RetryVerifyPhoneFlowScreenFactory {
    fun createScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec,
    ): Screen
}
