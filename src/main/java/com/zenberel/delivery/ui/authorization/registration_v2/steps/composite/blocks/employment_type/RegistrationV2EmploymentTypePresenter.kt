/*
 * Holds the employment-type selection in the PreferredEmploymentTypeField from the form and
 * renders it. On first attach it tags the view with the employment-type param name and shows one
 * item per available type. A selection writes the chosen type into the field and re-renders every
 * item, so only that type ends up checked.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

internal class RegistrationV2EmploymentTypePresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val registrationField: PreferredEmploymentTypeField,
    private val strings: Strings
) : BaseMoxyPresenter<EmploymentTypeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTag(RegistrationParam.PREFERRED_EMPLOYMENT_TYPE.paramName)
        viewState.showItems(buildItems())
    }

    fun onItemSelected(index: Int) {
        // index is a position in availableTypes, the same order buildItems uses. An index outside
        // that list throws.
        val type = registrationField.availableTypes[index]
        registrationField.selectedType = type
        viewState.showItems(buildItems())
    }

    private fun buildItems(): List<RegistrationV2EmploymentTypeItem> {
        return registrationField.availableTypes.map { type ->
            RegistrationV2EmploymentTypeItem(
                type,
                strings.getString(type.titleRes),
                registrationField.selectedType == type,
                type.name
            )
        }
    }
}
