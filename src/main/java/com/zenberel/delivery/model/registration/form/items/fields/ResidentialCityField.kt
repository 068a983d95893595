/*
 * Defines a required text field for the city part of the residential address, using one of the
 * parameters grouped by ResidentialAddressVirtualField.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

import my.delivery.R

class ResidentialCityField : TextRegistrationField(
    registrationParam = RegistrationParam.RESIDENTIAL_ADDRESS_VIRTUAL_CITY,
    isRequired = true,
    hint = R.string.registration_city_placeholder
)
