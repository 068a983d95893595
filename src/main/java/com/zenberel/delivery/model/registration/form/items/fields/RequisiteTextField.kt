package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.TextRegistrationField as RequisiteParam
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * Адаптивное для вывода нужного текстового поля в окне реквизитов по настройкам из [TextRequisite].
 */
class RequisiteTextField(
        requisite: TextRequisite,
        required: Boolean = false
) : TextRegistrationField(
        RequisiteParam(requisite.key),
        required,
        inputType = requisite.inputType,
        hint = requisite.hint,
        mask = requisite.mask,
        digits = requisite.digits)
