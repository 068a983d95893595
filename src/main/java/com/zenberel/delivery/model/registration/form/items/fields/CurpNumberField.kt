/*
 * Defines a required text field for the CURP number that puts an exact-length check ahead of the
 * shared text validation.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

import my.delivery.R

open class CurpNumberField(
    inputType: Int = 524465,
    @StringRes hint: Int = R.string.profile_passport_number_hint
) : TextRegistrationField(
    registrationParam = RegistrationParam.CURP_NUMBER,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    // A CURP is exactly 18 characters long
    mask = "******************"
) {
    /**
     * Any non-null value whose length is not 18 returns CURP_NUMBER_TOO_SHORT, so 17 or 19
     * characters both stop here. A null value skips this check and goes to the base rules.
     */
    override fun validate(): ValidationError? {
        // Copying the property into a local val lets Kotlin smart-cast it to non-null after the
        // null check.
        val value = value
        if (value != null && value.length != 18) {
            return ValidationError.CURP_NUMBER_TOO_SHORT
        }
        return super.validate()
    }
}
