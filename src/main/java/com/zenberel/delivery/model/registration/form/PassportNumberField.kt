/*
 * Passport number field built on IdCardNumberField with the passport hint and a fixed pattern
 * string. When it is added to a request, it also copies its value into the driving licence
 * parameter.
 */
package com.zenberel.delivery.model.registration.form

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.IdCardNumberField
import my.delivery.R

class PassportNumberField : IdCardNumberField(3, R.string.profile_passport_number_hint, "000000-00-0000") {

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // The parent writes this field's own parameter first, and the extra driving licence entry
        // is set after it.
        super.addToRequest(requestBuilder)
        // The same value is also sent as the driving licence number
        requestBuilder.setParam(RegistrationParam.DRIVING_LICENSE_NUMBER, value)
    }
}
