/*
 * Text field for an IFSC number under IN_IFSC_NUMBER, with suggestions off and no mask.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

/**
 * Whether the field is required is left to the caller.
 */
class IfscNumberField(required : Boolean)
    : TextRegistrationField(
    RegistrationParam.IN_IFSC_NUMBER,
    required,
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_FILTER,
    hint = R.string.profile_ifsc_hint
)
