/*
 * Defines an always-required text field for the mother's name, using a person-name keyboard that
 * capitalizes words; only the hint may be changed.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

class MotherNameField(
    @StringRes hint: Int = R.string.profile_mother_name_hint
) : TextRegistrationField(
    registrationParam = RegistrationParam.MOTHER_NAME,
    isRequired = true,
    inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint = hint
)
