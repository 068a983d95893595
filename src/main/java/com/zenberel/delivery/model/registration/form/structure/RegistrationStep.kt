/*
 * One step of the registration form: a titled list of blocks linked to neighbouring steps through
 * previous and next, so the step with no next is the last. reportAnalytics gathers the parameter
 * names of visible fields and the values picked in certain field types, then logs them as a
 * RegistrationStepCompleted event.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationStepCompleted

class RegistrationStep(
	var index: Int,
	val title: Int,
	val controlGroup: String?,
	val blocks: List<FormBlock>
) {
	var previous: RegistrationStep? = null
	var next: RegistrationStep? = null
	var isEnabled = true

	@Suppress("UNCHECKED_CAST")
	fun <T : RegistrationField> findField(fieldClass: Class<T>): T? {
		// Matches the exact runtime class, so a subclass of fieldClass is not found, and the first
		// match wins.
		return blocks.find { field ->
			field.javaClass == fieldClass
		} as? T
	}

	fun isLast() = next == null

	fun reportAnalytics() {
		// The stored index starts at zero, so index 0 is reported as step 1.
		val step = index + 1

		val fields = blocks.filterIsInstance<RegistrationField>()
		val params = fields.filter {
			// Hidden fields are left out, and each visible field can add several names through its
			// formParams.
			it.isVisible
		}.flatMap { field ->
			field.formParams.toList()
		}.map {
			it.paramName
		}

		val regionId = findField(RegionField::class.java)?.region?.id

		val citizenship = findField(CitizenshipField::class.java)?.citizenship?.serverName

		val transportType = findField(TransportTypeField::class.java)?.transportTypeCode

		val employmentType = findField(PreferredEmploymentTypeField::class.java)?.selectedType?.serverName

		// promoUsed is null when the step has no PromoCodeField and false when the code is null or
		// blank.
		val promoUsed = findField(PromoCodeField::class.java)?.run {
			!getPromoCode().isNullOrBlank()
		}

		Analytics.logEvent(
			RegistrationStepCompleted(
				step = step,
				fields = params,
				regionId = regionId,
				citizenship = citizenship,
				deliveryMethod = transportType,
				workingSchedule = employmentType,
				isPromoCodeUsed = promoUsed
			)
		)
	}
}
