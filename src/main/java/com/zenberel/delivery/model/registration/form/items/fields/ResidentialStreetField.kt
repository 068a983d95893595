/*
 * Required text field for the street of the residential address, keyed by
 * RESIDENTIAL_ADDRESS_VIRTUAL_STREET, with a street placeholder hint.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

class ResidentialStreetField : TextRegistrationField(
    RegistrationParam.RESIDENTIAL_ADDRESS_VIRTUAL_STREET,
    true,
    hint = R.string.registration_street_placeholder
)
