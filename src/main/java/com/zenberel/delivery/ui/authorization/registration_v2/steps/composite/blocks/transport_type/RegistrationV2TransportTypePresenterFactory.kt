/*
 * Builds the transport-type presenter from the V2 registration form. It takes the step at the
 * fragment's stepIndex and, within that step, the block at the fragment's blockIndex, which it
 * casts to TransportTypeField. The presenter then reads and writes that block's transportTypeCode
 * directly. A missing form or step fails on the non-null assertion, and a block of another type
 * fails the cast.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.vehicle.VehicleRepository

internal class RegistrationV2TransportTypePresenterFactory :
    PresenterFactory<RegistrationV2TransportTypeFragment>() {

    fun createPresenter(
        fragment: RegistrationV2TransportTypeFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        vehicleProvider: VehicleRepository,
        strings: Strings,
    ): RegistrationV2TransportTypePresenter {
        // The form is fetched here and again on the next line. Each result is asserted non-null.
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepAt(fragment.stepIndex)!!
        // The field passed in is the same block object held by the step, so selections made
        // through the presenter change the form itself.
        return RegistrationV2TransportTypePresenter(
            registrationForm,
            registrationStep,
            registrationStep.blocks[fragment.blockIndex] as TransportTypeField,
            vehicleProvider,
            strings
        )
    }
}
