/*
 * Shows the preferred employment type field as a single-choice list. Each entry of
 * field.availableTypes becomes one option, titled by its titleRes string and checked when it
 * equals field.selectedType.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.titleRes

class EmploymentTypeFragment : AbstractSingleChoiceFieldFragment<PreferredEmploymentTypeField>() {

    override fun getOptionCount(): Int {
        return field.availableTypes.size
    }

    override fun getOption(index: Int): ChoiceOption {
        return ChoiceOption(
            getString(field.availableTypes[index].titleRes), field.availableTypes[index] == field.selectedType
        )
    }

    override fun getParam(): RegistrationParam {
        return RegistrationParam.PREFERRED_EMPLOYMENT_TYPE
    }

    /**
     * The index points into the same availableTypes list that getOption reads, so the chosen type
     * is written straight back into the field.
     */
    override fun onOptionSelected(index: Int) {
        field.selectedType = field.availableTypes[index]
    }

    companion object
}
