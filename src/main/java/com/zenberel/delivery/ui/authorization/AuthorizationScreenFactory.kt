/*
 * Supplies the screens the authorization flow presenter navigates to. Phone verification and
 * registration take the form version, while verification comes as separate V1 and V2 screens that
 * the presenter picks by version.
 */
package com.zenberel.delivery.ui.authorization

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.model.shared.registration.VerificationSpec

interface AuthorizationScreenFactory {

    fun welcomeScreen(): Screen

    fun phoneInputScreen(): Screen

    fun phoneVerificationScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec
    ): Screen

    fun registrationScreen(
        formVersion: RegistrationForm.Version,
        isRootNavigationAllowed: Boolean
    ): Screen

    fun verificationScreenV1(spec: VerificationSpec): Screen

    fun verificationScreenV2(spec: VerificationSpec): Screen

    fun signInScreen(): Screen

    fun backScreen(): Screen
}
