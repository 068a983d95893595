/*
 * Boolean registration field that passes validation only when checked.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.BooleanField
import my.delivery.R

class LegalEntityField : BooleanField(
    registrationParam = RegistrationParam.LEGAL_ENTITY,
    hint = R.string.is_legal_entity,
    required = true
) {
    override fun validate(): ValidationError? {
        // Replaces the inherited validation entirely: an unchecked value fails with
        // MUST_BE_LEGAL_ENTITY, and a checked one always passes.
        if (!value) {
            return ValidationError.MUST_BE_LEGAL_ENTITY
        }
        return null
    }
}
