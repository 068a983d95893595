/*
 * Required field for the chosen transport type code. It calls a constructor-supplied callback
 * after every assignment and passes the code to and from the request as a string.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TransportTypeField(onFieldChanged: () -> Unit = {}) : RegistrationField(true, RegistrationParam.TRANSPORT_TYPE) {
    // Calls valueChanged after every assignment, including the one made by readFromRequest and
    // assignments of an unchanged value.
    private class ValueChangeObserver<T>(value: T, val valueChanged: () -> Unit) : ObservableProperty<T>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            valueChanged()
        }
    }

    // Null means no transport type is chosen yet.
    var transportTypeCode: Int? by ValueChangeObserver(null, onFieldChanged)

    override fun addToRequest(requestBuilder: ParamsBuilder) {
        // When the code is null, nothing is written, so no null entry is set for TRANSPORT_TYPE.
        if (transportTypeCode != null) {
            requestBuilder.setParam(RegistrationParam.TRANSPORT_TYPE, transportTypeCode?.toString())
        }
    }

    override fun validate(): RegistrationField.ValidationError? {
        // The field is built with isRequired set to true, so a null code fails validation.
        if (isRequired && transportTypeCode == null) return ValidationError.REQUIRED_FIELD_EMPTY
        return null
    }

    override fun readFromRequest(requestBuilder: ParamsBuilder) {
        // The code is read back from a String, so "3" gives 3. A non-numeric string, a non-String
        // value or a missing value gives null, which then fails validation.
        val savedCode = requestBuilder.getValue(RegistrationParam.TRANSPORT_TYPE) as? String
        transportTypeCode = savedCode?.toIntOrNull()
    }
}
