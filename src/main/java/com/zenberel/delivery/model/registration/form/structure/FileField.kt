/*
 * Keeps an optional File for one file-type parameter, together with title, hint, help and layout
 * resources and accepted MIME types, and moves it to and from a ParamsBuilder.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import java.io.File

/**
 * maxSizeBytes defaults to 10 * 1024 * 1024 = 10,485,760 bytes.
 */
abstract class FileField(
	val registrationParam: RegistrationParam,
	val title: Int,
	val hint: Int,
	val help: Int,
	val explanationLayout: Int = 0,
	val supportedMimeTypes: List<String>,
	isRequired: Boolean,
	var file: File? = null,
	val maxSizeBytes: Int = 10 * 1024 * 1024
) :
	RegistrationField(isRequired, registrationParam) {

	init {
		check(registrationParam.paramType == ParamType.FILE) { "${registrationParam.paramName} is not a file parameter" }
	}

	override fun addToRequest(requestBuilder: ParamsBuilder) {
		requestBuilder.setParam(registrationParam, file)
	}

	/**
	 * Only the presence of a file is checked here, not its size or type.
	 */
	override fun validate(): ValidationError? {
		if (isRequired2) {
			if (file == null) {
				return ValidationError.REQUIRED_FIELD_EMPTY
			}
		}
		return null
	}

	override fun readFromRequest(requestBuilder: ParamsBuilder) {
		// A stored value that is not a File clears the field to null.
		file = requestBuilder.getValue(registrationParam) as? File
	}

	fun hasFile(): Boolean = file != null
}
