/*
 * Declares a required virtual field keyed by RESIDENTIAL_ADDRESS that groups the city, province
 * and street parameters.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationVirtualField

internal class ResidentialAddressVirtualField : RegistrationVirtualField(
    listOf(
        RegistrationParam.RESIDENTIAL_ADDRESS_VIRTUAL_CITY,
        RegistrationParam.RESIDENTIAL_ADDRESS_VIRTUAL_PROVINCE,
        RegistrationParam.RESIDENTIAL_ADDRESS_VIRTUAL_STREET
    ),
    param = RegistrationParam.RESIDENTIAL_ADDRESS,
    required = true
)
