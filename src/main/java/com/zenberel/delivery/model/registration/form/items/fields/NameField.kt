/*
 * Defines a required person-name text field with word capitalization, an overridable hint and a
 * person icon by default.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

/**
 * Hint and icon both take resource ids, so a replacement must be a string resource and a drawable
 * resource respectively.
 */
class NameField(
    @StringRes hint: Int = R.string.profile_name_hint,
    @DrawableRes icon: Int = R.drawable.ic_person_18
) : TextRegistrationField(
    registrationParam = RegistrationParam.NAME,
    isRequired = true,
    inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint = hint,
    icon = icon
)
