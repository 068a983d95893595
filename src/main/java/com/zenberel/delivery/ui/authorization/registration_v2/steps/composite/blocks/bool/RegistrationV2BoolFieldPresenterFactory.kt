/*
 * Builds the switch presenter by finding this block's field in the V2 registration form. It uses
 * the step and block positions stored in the fragment's arguments, so those arguments must be set
 * before the presenter is created.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.fields.BooleanRequisiteField as BoolRequisiteField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings

class RegistrationV2BoolFieldPresenterFactory : PresenterFactory<RegistrationV2BoolFieldFragment>() {

    fun createPresenter(
        fragment: RegistrationV2BoolFieldFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        strings: Strings
    ): RegistrationV2BoolFieldPresenter {
        // Each !! throws if the provider has no V2 form or if no step exists at stepIndex.
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider
            .getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepAt(fragment.stepIndex)!!
        // The cast throws ClassCastException when the block at this position is not a boolean
        // field.
        val field = registrationStep.blocks[fragment.blockIndex] as BoolRequisiteField
        return RegistrationV2BoolFieldPresenter(
            registrationForm,
            registrationStep,
            field,
            strings)
    }
}
