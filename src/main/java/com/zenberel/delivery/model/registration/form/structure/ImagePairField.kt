/*
 * Form field holding two Bitmaps, one per image parameter, with title, hint and explanation layout
 * passed up to TitledField. addToRequest writes both images to a ParamsBuilder and readFromRequest
 * reads them back, while validate and isComplete both need both images present.
 */
package com.zenberel.delivery.model.registration.form.structure

import android.graphics.Bitmap
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationParam
import ru.mibetec.model.courier.local.models.Photo

abstract class ImagePairField(
	private val firstRegistrationParam: RegistrationParam,
	private val secondRegistrationParam: RegistrationParam,
	title: Int,
	hint: Int,
	explanationLayout: Int = 0,
	val firstPhoto: Photo.Type,
	val secondPhoto: Photo.Type,
	isRequired: Boolean,
	private val galleryAllowed: Boolean = false,
	var firstValue: Bitmap? = null,
	var secondValue: Bitmap? = null
) : TitledField(title, hint, explanationLayout, isRequired, firstRegistrationParam, secondRegistrationParam) {
	/**
	 * Both parameters must be of type IMAGE, or construction throws IllegalStateException.
	 */
	init {
		check(firstRegistrationParam.paramType == ParamType.IMAGE) { "${firstRegistrationParam.paramName} is not an image parameter" }
		check(secondRegistrationParam.paramType == ParamType.IMAGE) { "${secondRegistrationParam.paramName} is not an image parameter" }
	}

	override fun addToRequest(requestBuilder: ParamsBuilder) {
		requestBuilder.setParam(firstRegistrationParam, firstValue)
		requestBuilder.setParam(secondRegistrationParam, secondValue)
	}

	override fun validate(): ValidationError? {
		if (isRequired2) {
			// One missing image is enough to fail a required pair.
			if (firstValue == null || secondValue == null) {
				return ValidationError.REQUIRED_FIELD_EMPTY
			}
		}
		return null
	}

	override fun readFromRequest(requestBuilder: ParamsBuilder) {
		// Any stored value that is not a Bitmap becomes null.
		firstValue = requestBuilder.getValue(firstRegistrationParam) as? Bitmap
		secondValue = requestBuilder.getValue(secondRegistrationParam) as? Bitmap
	}

	/**
	 * Unlike validate, this ignores isRequired2, so an optional pair with one image passes
	 * validation but is not complete.
	 */
	override val isComplete: Boolean
		get() = firstValue != null && secondValue != null
}
