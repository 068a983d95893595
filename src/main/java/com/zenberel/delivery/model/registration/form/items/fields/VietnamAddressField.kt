package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

/**
 * Поле "[Адрес проживания (Вьетнам)]".
 */
class VietnamAddressField(@StringRes hint: Int = R.string.profile_address_hint)
    : TextRegistrationField(
        RegistrationParam.VN_ADDRESS,
        isRequired = true,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE,
        hint = hint
    )
