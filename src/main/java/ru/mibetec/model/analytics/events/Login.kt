/*
 * Defines a login event carrying the confirmation transport, an optional experiment segment and an
 * authorization id. It targets Firebase and PostHog and lists courier_logged_in as its PostHog
 * alternative name.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

data class Login(
    @AnalyticsParam("notification_type")
    val transport: ConfirmationTransport,
    @AnalyticsParam("experiment_segment")
    val segment: Int?,
    @AnalyticsParam("authorization_id")
    val authorizationId: String
) : Event(
    name = "login",
    alternativeNames = mapOf(AnalyticsSystemType.POSTHOG to "courier_logged_in"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
) {
    /**
     * This secondary constructor copies transport and segment from a VerificationSpec, so a caller
     * holding a spec does not have to unpack it.
     */
    constructor(
        spec: VerificationSpec,
        authorizationId: String
    ) : this(spec.transport, spec.segment, authorizationId)
}
