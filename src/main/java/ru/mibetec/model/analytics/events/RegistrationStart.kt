/*
 * Registration-start analytics event sent to Firebase, Facebook and PostHog. Its three annotated
 * fields become the notification_type, experiment_segment and authorization_id parameters, and
 * PostHog receives it under the name courier_registration_started.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Начало регистрации
 */
data class RegistrationStart(
    @AnalyticsParam("notification_type")
    val transport: ConfirmationTransport,
    @AnalyticsParam("experiment_segment")
    val segment: Int?,
    @AnalyticsParam("authorization_id")
    val authorizationId: String,
) : Event(
    "registration_start",
    systems = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.FACEBOOK, AnalyticsSystemType.POSTHOG),
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_registration_started",
    )
) {
    /**
     * Unpacks transport and segment from a VerificationSpec so callers holding a spec can pass it
     * directly.
     */
    constructor(spec: VerificationSpec, authorizationId: String) : this(spec.transport, spec.segment, authorizationId)
}
