/*
 * Defines a required text field for a driving license number, where an optional mask sets a
 * minimum length before the base validation runs.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import androidx.annotation.StringRes

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

import my.delivery.R

open class DrivingLicenseNumberField(
    inputType: Int = 524465,
    @StringRes hint: Int = R.string.driving_license_number_hint,
    mask: String? = null
) : TextRegistrationField(
    registrationParam = RegistrationParam.DRIVING_LICENSE_NUMBER,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    mask = mask
) {

    /**
     * With an 8-character mask, a non-blank 5-character value returns
     * INVALID_DRIVER_LICENSE_NUMBER. Blank values, values at least as long as the mask and fields
     * without a mask all go on to super.validate().
     */
    override fun validate(): ValidationError? {
        val value = value
        // The local copy lets the compiler smart-cast the mask to non-null.
        val mask = this.mask
        return if (!value.isNullOrBlank() && mask != null && value.length < mask.length) {
            ValidationError.INVALID_DRIVER_LICENSE_NUMBER
        } else {
            super.validate()
        }
    }
}
