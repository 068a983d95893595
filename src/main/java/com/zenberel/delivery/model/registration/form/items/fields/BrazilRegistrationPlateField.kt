/*
 * Builds a required text field for a Brazilian registration plate; its input type, hint, mask and
 * digit filter all come from BrazilRequisites.registrationPlateConfig().
 */
package com.zenberel.delivery.model.registration.form.items.fields

import requisites.BrazilRequisites
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * The config is fetched once per property, so each instance makes four calls.
 */
class BrazilRegistrationPlateField() : TextRegistrationField(
    registrationParam = RegistrationParam.BR_REGISTRATION_PLATE,
    isRequired = true,
    inputType = BrazilRequisites.registrationPlateConfig().inputType,
    hint = BrazilRequisites.registrationPlateConfig().hint,
    mask = BrazilRequisites.registrationPlateConfig().mask,
    digits = BrazilRequisites.registrationPlateConfig().digits
)
