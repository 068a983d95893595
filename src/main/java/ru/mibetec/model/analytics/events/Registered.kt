/*
 * Defines a registration event with the same three fields as Login. It targets Firebase, Facebook
 * and Adjust and has no alternative names.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

data class Registered(
    @AnalyticsParam("notification_type")
    val transport: ConfirmationTransport,
    @AnalyticsParam("experiment_segment")
    val segment: Int?,
    @AnalyticsParam("authorization_id")
    val authorizationId: String
) : Event(
    name = "registered",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST
    )
) {
    /**
     * This secondary constructor copies transport and segment from a VerificationSpec and takes
     * the authorization id separately.
     */
    constructor(
        spec: VerificationSpec,
        authorizationId: String
    ) : this(spec.transport, spec.segment, authorizationId)
}
