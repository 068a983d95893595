package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

/**
 * Поле для ввода номера TIN ("[TIN]").
 */
open class TaxIdNumberField(
    inputType: Int = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_CLASS_TEXT,
    @StringRes hint: Int = R.string.tax_id_number_hint,
    mask: String? = null,
    isRequired: Boolean = true
) : TextRegistrationField(
    RegistrationParam.TAX_ID_NUMBER,
    isRequired = isRequired,
    inputType = inputType,
    hint = hint,
    mask = mask
)
