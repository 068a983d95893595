/*
 * Optional BIC text field on the phone keypad. It shows an explanation dialog on focus and checks
 * the value's length against the mask.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

class RussiaBicField(
    @StringRes hint: Int = R.string.bank_id_hint,
    mask: String? = "000000000",
    isRequired: Boolean = false
) : TextRegistrationField(
    RegistrationParam.RUSSIA_BIC,
    isRequired = isRequired,
    inputType = InputType.TYPE_CLASS_PHONE,
    hint = hint,
    mask = mask,
    messageOnFocus = TextRegistrationField.FocusMessage(
        titleResId = R.string.dialog_bic_description_title,
        bodyResId = R.string.dialog_bic_description_text
    )
) {
    override fun validate(): RegistrationField.ValidationError? {
        // A non-blank value must be exactly as long as the mask. With the default nine-character
        // mask, "04452" gives INVALID_BANK_ID. A blank value, or a null or blank mask, skips this
        // check and goes to the base validation.
        if (!value.isNullOrBlank() && !mask.isNullOrBlank() && value!!.length != mask!!.length) {
            return RegistrationField.ValidationError.INVALID_BANK_ID
        }
        return super.validate()
    }
}
