/*
 * Text field for a bank account number, typed on a phone keypad against a dashed mask; the length
 * is checked against the mask and the dashes are removed before sending.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

class BankAccountField(
    hintResId: Int = R.string.bank_account_hint,
    mask: String? = "000-00-000-0-0000-0000000",
    isRequired: Boolean = false
) : TextRegistrationField(
    RegistrationParam.RUSSIA_BANK_ACCOUNT_NUMBER,
    isRequired,
    InputType.TYPE_CLASS_PHONE,
    hintResId,
    mask = mask
) {
    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // Strips every dash, so a full 25-character entry such as 123-45-678-9-0123-4567890 is
        // sent as 20 digits, and a null value stays null.
        requestBuilder.setParam(registrationParam, value?.replace("-", ""))
    }

    override fun validate(): ValidationError? {
        val value = value
        if (!value.isNullOrBlank()) {
            val mask = mask
            // A non-blank value must be exactly as long as a non-blank mask, dashes included. A
            // blank value skips this check and goes straight to the base validation.
            if (!mask.isNullOrBlank()
                && value.length != mask.length
            ) return ValidationError.INVALID_ACCOUNT_NUMBER
        }
        return super.validate()
    }
}
