/*
 * Builds the phone code verification screen for the retry verification flow and returns a
 * VerifyFragmentCreator as a plain Screen. All four arguments, including whether a code was
 * already sent, are passed through in order without checks.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowScreenFactory
import com.zenberel.delivery.ui.authorization.verify.VerifyFragmentCreator
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyCodeScreenFactory :
    RetryVerifyPhoneFlowScreenFactory {

    override fun createScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec,
    ): Screen {
        return VerifyFragmentCreator(
            formVersion,
            phoneNumber,
            codeAlreadySent,
            spec
        )
    }
}
