/*
 * Step data without the index, links and enabled flag of RegistrationStep.
 */
package com.zenberel.delivery.model.registration.form.structure

data class RegistrationStepSpec(
	val title: Int = 0,
	val controlGroup: String? = null,
	val blocks: List<FormBlock>
)
