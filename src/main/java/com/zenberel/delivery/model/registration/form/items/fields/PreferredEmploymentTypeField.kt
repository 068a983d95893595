/*
 * Holds one employment type chosen from a caller-supplied list. It writes that type's server name
 * into the request and restores the choice through findFromRequest.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

class PreferredEmploymentTypeField(
    val availableTypes: List<PreferredEmploymentType>
) : RegistrationField(
    isRequired = true,
    RegistrationParam.PREFERRED_EMPLOYMENT_TYPE
) {

    /**
     * Stays null until the user picks a type or readFromRequest finds a match; while it is null,
     * addToRequest writes nothing.
     */
    var selectedType: PreferredEmploymentType? = null

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        selectedType?.let { requestBuilder.setParam(RegistrationParam.PREFERRED_EMPLOYMENT_TYPE, it.serverName) }
    }

    override fun validate(): ValidationError? {
        return if (isRequired && selectedType == null) ValidationError.REQUIRED_FIELD_EMPTY else null
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        // Overwrites the selection every time. If the stored value matches no enum name, even
        // ignoring case, the selection goes back to null.
        selectedType = requestBuilder.findFromRequest()
    }
}
