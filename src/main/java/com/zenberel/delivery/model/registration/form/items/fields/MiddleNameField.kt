/*
 * Defines a middle-name text field, optional by default, using a person-name keyboard that
 * capitalizes each word; both the hint and the requirement can be overridden.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

class MiddleNameField(
    @StringRes hint: Int = R.string.profile_second_name_hint,
    isRequired: Boolean = false
) : TextRegistrationField(
    registrationParam = RegistrationParam.MIDDLE_NAME,
    isRequired = isRequired,
    inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint = hint
)
