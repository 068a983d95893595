/*
 * Required IBAN text field that removes spaces from the typed value before it is sent.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import my.delivery.R

open class IbanNumberField(
    inputType: Int = InputType.TYPE_CLASS_PHONE,
    @StringRes hint: Int = R.string.iban_number_hint,
    mask: String? = null,
    digits: String? = null
) : TextRegistrationField(
    registrationParam = RegistrationParam.IBAN_NUMBER,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    mask = mask,
    digits = digits
) {

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // Only plain spaces are removed, so "AB12 3456" is sent as "AB123456"; a null value is
        // sent as null.
        requestBuilder.setParam(registrationParam, value?.replace(" ", ""))
    }
}
