/*
 * Builds the citizenship block's presenter from the V2 registration form. It takes the step at the
 * fragment's stepIndex and the block at its blockIndex, then passes the form, step, field and
 * strings to the presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings

internal class CitizenshipPresenterFactory : PresenterFactory<RegistrationV2CitizenshipFragment>() {
    fun createPresenter(
        fragment: RegistrationV2CitizenshipFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        strings: Strings
    ): RegistrationV2CitizenshipPresenter {
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepAt(fragment.stepIndex)!!
        // Throws if either form or step lookup returns null, if blockIndex is outside the step's
        // blocks, or if that block is not a CitizenshipField.
        val registrationField = registrationStep.blocks[fragment.blockIndex] as CitizenshipField
        return RegistrationV2CitizenshipPresenter(registrationForm, registrationStep, registrationField, strings)
    }
}
