/*
 * Builds the employment-type block's presenter from the V2 registration form, using the step at
 * the fragment's stepIndex and the block at its blockIndex.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings

internal class EmploymentTypePresenterFactory : PresenterFactory<RegistrationV2EmploymentTypeFragment>() {
    fun createPresenter(
        fragment: RegistrationV2EmploymentTypeFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        strings: Strings
    ): RegistrationV2EmploymentTypePresenter {
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepAt(fragment.stepIndex)!!
        // The cast throws ClassCastException if the block at blockIndex is another field type. An
        // index outside the step's blocks, or a null form or step from the lookups above, also
        // throws.
        val registrationField =
            registrationStep.blocks[fragment.blockIndex] as PreferredEmploymentTypeField
        return RegistrationV2EmploymentTypePresenter(registrationForm, registrationStep, registrationField, strings)
    }
}
