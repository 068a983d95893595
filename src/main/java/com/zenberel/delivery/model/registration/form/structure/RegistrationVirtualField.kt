package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam

open class RegistrationVirtualField(
    private val fields: List<RegistrationParam>,
    private val param: RegistrationParam,
    required: Boolean
) :
    RegistrationField(required, param) {

	/**
	 * Always passes, since this field has no input of its own.
	 */
	override fun validate(): ValidationError? {
		return null
	}

	override fun addToRequest(builder: ParamsBuilder) {
		// Each set source value is trimmed and joined with ", ", so "a " and " b" give "a, b".
		val joinedValue = fields.mapNotNull { builder.getValue(it) }.joinToString(", ") {
			it.toString().trim()
		}
		builder.setParam(param, joinedValue)
	}

	/**
	 * Nothing is read back, because the value is rebuilt from fields on every addToRequest.
	 */
	override fun readFromRequest(builder: ParamsBuilder) {

	}
}
