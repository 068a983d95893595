package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

/**
 * Поле для ввода номера карточки ("ID Card Number").
 */
open class IdCardNumberField(
    inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_FILTER,
    @StringRes hint: Int = R.string.profile_passport_number_hint,
    mask: String? = null
) : TextRegistrationField(
    RegistrationParam.ID_CARD_NUMBER,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    mask = mask
)
