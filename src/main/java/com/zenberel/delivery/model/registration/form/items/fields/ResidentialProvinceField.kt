/*
 * Required text field for the province of the residential address, keyed by
 * RESIDENTIAL_ADDRESS_VIRTUAL_PROVINCE, with a province placeholder hint.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

class ResidentialProvinceField : TextRegistrationField(
    RegistrationParam.RESIDENTIAL_ADDRESS_VIRTUAL_PROVINCE,
    true,
    hint = R.string.registration_province_placeholder
)
