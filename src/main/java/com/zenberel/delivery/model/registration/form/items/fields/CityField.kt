/*
 * Required text field for the city, keyed by PH_ADDRESS_CITY, using a text keyboard that
 * capitalises each word.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

class CityField(hint: Int = R.string.profile_address_city_hint) : TextRegistrationField(
    RegistrationParam.PH_ADDRESS_CITY,
    true,
    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint,
    0,
)
