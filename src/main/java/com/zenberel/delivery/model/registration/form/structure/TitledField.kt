/*
 * Base for fields with title, hint and explanation resources, where each subclass defines
 * isComplete.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.FormParam

abstract class TitledField(
	val title: Int,
	val hint: Int,
	val explanationLayout: Int,
	isRequired: Boolean,
	vararg params: FormParam
) : RegistrationField(isRequired, *params) {


	abstract val isComplete: Boolean
}
