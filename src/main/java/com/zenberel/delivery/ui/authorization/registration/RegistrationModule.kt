/*
 * Provides what a single registration step screen needs. It fetches the V1 registration form,
 * picks the step matching the fragment's stepIndex, and builds a RegistrationStepPresenter from
 * that form, that step and the shared configuration sources.
 */
package com.zenberel.delivery.ui.authorization.registration

import app.abtest.AbTestProvider
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource

class RegistrationModule : PresenterFactory<RegistrationStepFragment>() {

    /**
     * The !! throws a NullPointerException if the provider has no V1 form, so the step screen
     * cannot be built without it.
     */
    fun provideRegistrationForm(registrationFormProvider: RegistrationFormProviderContract) =
        registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V1)!!

    fun provideRegistrationStep(
        registrationStepFragment: RegistrationStepFragment,
        registrationForm: RegistrationForm
    ): RegistrationStep {
        // stepIndex must be a valid position in the steps list. For example, stepIndex 3 with only
        // three steps throws IndexOutOfBoundsException.
        return registrationForm.steps[registrationStepFragment.stepIndex]
    }

    fun providePresenter(
            registrationForm: RegistrationForm,
            registrationStep: RegistrationStep,
            abTestingProvider: AbTestProvider,
            appConfigProvider: AppConfigSource,
            strings: Strings
    ): RegistrationStepPresenter {
        return RegistrationStepPresenter(registrationForm, registrationStep, abTestingProvider, appConfigProvider, strings)
    }
}
