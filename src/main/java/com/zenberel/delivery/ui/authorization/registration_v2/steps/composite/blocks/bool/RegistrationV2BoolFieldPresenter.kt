/*
 * Binds one boolean requisite field to its switch view. On first attach it shows the field's hint,
 * value and required flag, and it writes each switch change straight into the field object it was
 * given, so the form sees the new value without a separate save step.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import com.zenberel.delivery.model.registration.form.items.fields.BooleanRequisiteField as BoolRequisiteField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2BoolFieldPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val field: BoolRequisiteField,
    private val strings: Strings
) : BaseMoxyPresenter<RegistrationV2BoolFieldView>() {

    fun onValueChanged(isChecked: Boolean) {
        field.value = isChecked
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // hint is a string resource id, and a value of 0 or below yields an empty title instead of
        // a resource lookup.
        viewState.setTitle(field.hint.takeIf { it > 0 }?.let { strings.getString(it) }.orEmpty())
        viewState.setChecked(field.value)
        viewState.setRequiredVisible(field.isRequired)
    }
}
