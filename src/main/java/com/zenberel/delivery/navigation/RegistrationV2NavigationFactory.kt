/*
 * Implements the registration router, imported under the alias RegistrationV2ScreenFactory, by
 * turning each request into a screen. The four index-taking methods pass the step index straight
 * through, each to a different step type: createStepScreen yields a region step, createPhoneScreen
 * a photo step, createConfirmScreen a composite step and createErrorScreen a file step. The
 * loading request yields an activity screen for UnauthorizedActivity instead. Nothing is stored
 * between calls.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationRouter as RegistrationV2ScreenFactory
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepScreen
import com.zenberel.delivery.ui.authorization.registration_v2.steps.file.RegistrationV2FileStep
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.PhotoStepScreen
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegionStepScreen
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowScreen
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationV2NavigationFactory :
    RegistrationV2ScreenFactory {

    override fun createLoadingScreen(): ActivityScreen {
        // The intent is built only when navigation runs this lambda with its context.
        return ActivityScreen { context ->
            UnauthorizedActivity.createIntent(context)
        }
    }

    override fun createVerificationScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        spec: VerificationSpec,
        callback: () -> Unit
    ): RetryVerifyPhoneFlowScreen {
        // The callback is handed to the flow screen unchanged; this factory never calls it.
        return RetryVerifyPhoneFlowScreen(formVersion, phoneNumber, spec, callback)
    }

    override fun createStepScreen(index: Int): RegionStepScreen {
        return RegionStepScreen(index)
    }

    override fun createPhoneScreen(index: Int): PhotoStepScreen {
        return PhotoStepScreen(index)
    }

    override fun createConfirmScreen(index: Int): RegistrationV2CompositeStepScreen {
        return RegistrationV2CompositeStepScreen(index)
    }

    override fun createErrorScreen(index: Int): RegistrationV2FileStep {
        return RegistrationV2FileStep(index)
    }
}
