package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

/**
 * Поле "[Улица]"
 */
class AddressStreetField(
        @StringRes hint: Int = R.string.profile_address_street_hint
) : TextRegistrationField(
    RegistrationParam.PH_ADDRESS_STREET,
    isRequired = true,
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint = hint
)
