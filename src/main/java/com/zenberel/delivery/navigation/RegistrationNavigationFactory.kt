/*
 * Provides the registration flow's screens. The start route leaves for UnauthorizedActivity, and
 * the form route opens the phone-verification retry flow.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.registration.RegistrationScreenFactory
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowScreen
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationNavigationFactory : RegistrationScreenFactory {
    /**
     * The intent is built from the context the router passes when it launches the activity.
     */
    override fun createStartScreen(): ActivityScreen =
        ActivityScreen { context ->
            UnauthorizedActivity.createIntent(context)
        }

    /**
     * All four arguments, including the completion callback, go to the retry flow screen
     * unchanged.
     */
    override fun createFormScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        spec: VerificationSpec,
        callback: () -> Unit
    ): RetryVerifyPhoneFlowScreen =
        RetryVerifyPhoneFlowScreen(formVersion, phoneNumber, spec, callback)
}
