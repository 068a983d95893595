/*
 * Defines an email text field that opens an email keyboard and checks the address format only when
 * something was entered.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

import androidx.annotation.StringRes

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.utils.EmailValidator

import my.delivery.R

class EmailField(
    isRequired: Boolean = true,
    @StringRes hint: Int = R.string.profile_email_hint
) : TextRegistrationField(
    registrationParam = RegistrationParam.EMAIL,
    isRequired = isRequired,
    inputType = TYPE_TEXT_VARIATION_EMAIL_ADDRESS or TYPE_CLASS_TEXT,
    hint = hint
) {
    /**
     * The order of checks matters. A blank required value reports REQUIRED_FIELD_EMPTY before any
     * format check, and a non-blank value that EmailValidator rejects reports INVALID_EMAIL. An
     * empty optional field and a well-formed address both reach super.validate().
     */
    override fun validate(): ValidationError? {
        val value = value
        if (isRequired && (value.isNullOrBlank())) {
            return ValidationError.REQUIRED_FIELD_EMPTY
        }
        if (!value.isNullOrBlank() && !EmailValidator.isValid(value)) {
            return ValidationError.INVALID_EMAIL
        }
        return super.validate()
    }
}
