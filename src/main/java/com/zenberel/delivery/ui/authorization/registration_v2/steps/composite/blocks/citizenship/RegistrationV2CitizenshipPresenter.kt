/*
 * Drives the citizenship selector from one citizenship field. It builds one item per enum constant
 * and marks the one equal to the field's current value. After each selection it stores the new
 * value and sends the whole list again, so the checked mark always follows the stored value.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.Citizenship
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RegistrationV2CitizenshipPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val registrationField: CitizenshipField,
    private val strings: Strings,
) : BaseMoxyPresenter<CitizenshipView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTag(RegistrationParam.CITIZENSHIP.paramName)
        viewState.showItems(createItems())
    }

    private fun createItems(): List<RegistrationV2CitizenshipItem> {
        // Items follow enum declaration order, which is what lets a position from the view index
        // straight back into values().
        return Citizenship.values().map {
            RegistrationV2CitizenshipItem(
                citizenship = it,
                title = strings.getString(it.titleRes),
                isChecked = registrationField.citizenship == it,
                tag = it.name
            )
        }
    }

    fun onItemSelected(index: Int) {
        // index must lie within values(); for example, 1 picks the second constant.
        val citizenship = Citizenship.values()[index]

        registrationField.citizenship = citizenship
        viewState.showItems(createItems())
    }
}
