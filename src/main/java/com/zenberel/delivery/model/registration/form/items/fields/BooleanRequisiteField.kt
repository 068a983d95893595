/*
 * Adapts a BooleanRequisite into a boolean registration field whose parameter key, hint and
 * default value all come from the requisite; the field is optional unless required is passed.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.BooleanParam
import com.zenberel.delivery.model.registration.form.structure.BooleanField
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite

class BooleanRequisiteField(
    requisite: BooleanRequisite,
    required: Boolean = false
) : BooleanField(
    registrationParam = BooleanParam(requisite.key),
    hint = requisite.title,
    required = required,
    defaultValue = requisite.default
)
