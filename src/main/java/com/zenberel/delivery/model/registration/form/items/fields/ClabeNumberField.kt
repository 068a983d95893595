/*
 * Defines a required text field for a CLABE number that uses a numeric keyboard; the hint can be
 * replaced and an optional input mask applied, with no mask by default.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

class ClabeNumberField(
    @StringRes hint: Int = R.string.clabe_number_hint,
    mask: String? = null
) : TextRegistrationField(
    registrationParam = RegistrationParam.CLABE_NUMBER,
    isRequired = true,
    inputType = InputType.TYPE_CLASS_NUMBER,
    hint = hint,
    mask = mask
)
