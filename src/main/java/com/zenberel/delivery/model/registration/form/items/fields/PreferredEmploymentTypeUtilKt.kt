package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam

// Matches the stored value against the enum names, ignoring case
fun ParamsBuilder.findFromRequest(): PreferredEmploymentType? {
    // A missing value becomes the string "null" here rather than throwing.
    val value = getValue(RegistrationParam.PREFERRED_EMPLOYMENT_TYPE).toString()
    return PreferredEmploymentType.values().find { it.name.equals(value, ignoreCase = true) }
}
