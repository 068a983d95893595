/*
 * Holds a true/false value for one boolean FormParam, checks it against the required flag and
 * copies it to and from a ParamsBuilder.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.FormParam
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.ParamsBuilder

abstract class BooleanField(
	val registrationParam: FormParam,
	val hint: Int,
	private val defaultValue: Boolean = false,
	private val required: Boolean = false
) :
	RegistrationField(required, registrationParam) {

	init {
		// Construction throws IllegalStateException when the parameter is not of type BOOLEAN.
		check(registrationParam.paramType == ParamType.BOOLEAN) { "${registrationParam.paramName} is not a boolean parameter" }
	}

	var value = defaultValue

	override fun validate(): ValidationError? {
		// A required boolean passes only when it is true, so an unchecked required box gives
		// REQUIRED_FIELD_EMPTY.
		if (isRequired2 && !value) {
			return ValidationError.REQUIRED_FIELD_EMPTY
		}
		return null
	}

	override fun addToRequest(requestBuilder: ParamsBuilder) {
		requestBuilder.setParam(registrationParam, value)
	}

	override fun readFromRequest(requestBuilder: ParamsBuilder) {
		val value = requestBuilder.getValue(registrationParam)
		// A missing or non-Boolean stored value resets the field to defaultValue instead of
		// keeping the current value.
		this.value = (value as? Boolean) ?: this.defaultValue
	}

}
