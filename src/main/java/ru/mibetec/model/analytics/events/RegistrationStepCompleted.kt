/*
 * Registration analytics event whose names embed the step number, so each step reports as a
 * distinct event to Firebase, Facebook and PostHog. The primary constructor takes nine optional
 * field slots plus region, citizenship, delivery method, schedule and promo-code values. The
 * secondary constructor fills the slots from a list. The step itself is not an annotated parameter
 * and appears only in the event names.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * Конкретный шаг успешно завершен
 */
class RegistrationStepCompleted(
    step: Int,
    @AnalyticsParam("field1")
    val field1: String?,
    @AnalyticsParam("field2")
    val field2: String?,
    @AnalyticsParam("field3")
    val field3: String?,
    @AnalyticsParam("field4")
    val field4: String?,
    @AnalyticsParam("field5")
    val field5: String?,
    @AnalyticsParam("field6")
    val field6: String?,
    @AnalyticsParam("field7")
    val field7: String?,
    @AnalyticsParam("field8")
    val field8: String?,
    @AnalyticsParam("field9")
    val field9: String?,
    @AnalyticsParam("region_id")
    val regionId: Int?,
    @AnalyticsParam("citizenship")
    val citizenship: String?,
    @AnalyticsParam("delivery_method")
    val deliveryMethod: Int?,
    @AnalyticsParam("working_schedule")
    val workingSchedule: String?,
    @AnalyticsParam("is_promocode_used")
    val isPromoCodeUsed: Boolean?,
) : Event(
    "registration_step_${step}_completed",
    systems = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.FACEBOOK, AnalyticsSystemType.POSTHOG),
    alternativeNames = mapOf(AnalyticsSystemType.POSTHOG to "courier_registrationStep${step}_completed")
) {

    /**
     * Maps fields to slots by position with getOrNull, so a list shorter than nine leaves the
     * trailing slots null and entries past index 8 are dropped. For example, step 2 with ["a",
     * "b"] gives field1 a, field2 b, field3 through field9 null, and the names
     * registration_step_2_completed and courier_registrationStep2_completed.
     */
    constructor(
        step: Int,
        fields: List<String>,
        regionId: Int? = null,
        citizenship: String? = null,
        deliveryMethod: Int? = null,
        workingSchedule: String? = null,
        isPromoCodeUsed: Boolean? = null,
    ) : this(
        step = step,
        field1 = fields.getOrNull(0),
        field2 = fields.getOrNull(1),
        field3 = fields.getOrNull(2),
        field4 = fields.getOrNull(3),
        field5 = fields.getOrNull(4),
        field6 = fields.getOrNull(5),
        field7 = fields.getOrNull(6),
        field8 = fields.getOrNull(7),
        field9 = fields.getOrNull(8),
        regionId = regionId,
        citizenship = citizenship,
        deliveryMethod = deliveryMethod,
        workingSchedule = workingSchedule,
        isPromoCodeUsed = isPromoCodeUsed,
    )
}
